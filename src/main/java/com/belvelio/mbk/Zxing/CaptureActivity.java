/*
 * Runs a camera preview and returns the first barcode it can read from it. onResume opens the
 * camera and onPause releases it. The SurfaceHolder callback attaches the preview once the surface
 * exists, and surfaceHolder remembers that surface between the two paths. Each preview frame goes
 * to onPreviewFrame, which decodes it with one shared MultiFormatReader. The first successful
 * decode detaches the frame callback, returns the text in extra "erweima" with RESULT_OK, and
 * finishes.
 */
package com.belvelio.mbk.Zxing;

import java.io.IOException;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.heabk.mbk.R;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Barcode scanner, started for a result by the fee-payment screens: decodes the camera's preview
 * frames with ZXing and returns the first code read as extra "erweima" with RESULT_OK.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	Camera camera;
	private SurfaceHolder surfaceHolder;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
		// If the surface survived the pause, the preview is attached to it again here, because the
		// new Camera object has no display yet.
		if (surfaceHolder != null) {
			surfaceCreated(surfaceHolder);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		camera.setPreviewCallback(null);
		camera.release();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		try {
			// If the display cannot be attached, the activity finishes without calling setResult.
			// The caller then gets Android's default cancelled result.
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			finish();
			return;
		}
		camera.startPreview();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
	}

	/** Decodes one preview frame (NV21: its luminance plane comes first); a frame without a code is skipped. */
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The preview size is read again for every frame so the luminance source matches the
		// buffer. The crop covers the whole frame (origin 0,0, full width and height), and false
		// leaves the image unmirrored.
		Camera.Size size = cam.getParameters().getPreviewSize();
		try {
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
					data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
			// The callback is detached before finish, so later frames are not decoded and cannot
			// set the result a second time.
			cam.setPreviewCallback(null);
			setResult(RESULT_OK, new Intent().putExtra("erweima", text));
			finish();
		} catch (NotFoundException e) {
			// no code in this frame: wait for the next one
		} finally {
			// The reset runs after a hit and after a miss alike, so the reader starts every frame
			// without state left from the last one.
			reader.reset();
		}
	}
}
