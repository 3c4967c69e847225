/*
 * Click handler that dismisses a dialog and, when the given button's label reads 退出程序, kills the
 * app's own process.
 */
package com.belvelio.mbk.helpcenter;

import android.app.Dialog;
import android.os.Process;
import android.view.View;
import android.widget.Button;

final class ExitAppClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Button button;

    ExitAppClickListener(final Dialog dialog, final Button button) {
        this.dialog = dialog;
        this.button = button;
    }

    public final void onClick(final View view) {
        this.dialog.dismiss();
        // The label is read at click time, so the same listener only exits when the button shows
        // that text then.
        if (this.button.getText().toString().equals("退出程序")) {
            Process.killProcess(Process.myPid());
        }
    }
}
