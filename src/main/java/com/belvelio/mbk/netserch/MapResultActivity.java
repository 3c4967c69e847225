/*
 * Shows a Baidu map with markers for bank branches and, when an address is known, the user's own
 * position. onCreate starts the shared BMapManager, then fills parallel arrays of names,
 * addresses, phones and coordinates from one of three sources chosen by the selectBankType and
 * selectBankType1 extras. Each branch becomes its own MarkerOverlay, and all of them share one
 * hidden popup view that MarkerOverlay.onTap moves and shows. Zoom and centre depend on the list
 * type and the selectdistance extra.
 */
package com.belvelio.mbk.netserch;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.heabk.mbk.R;
import com.belvelio.mbk.parser.BranchListParser;
import com.belvelio.mbk.parser.BranchParser;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MapResultActivity extends MapActivity implements View.OnClickListener {

    /**
     * Static so that MarkerOverlay can reach the map; it is replaced on each onCreate.
     */
    static MapView mapView = null;
    public static int mapType = 0;
    Button backButton, homeButton, altBackButton = null, altHomeButton = null;// 主界面，返回按钮
    /**
     * Parallel arrays sized to count, where index i in each describes the same branch.
     */
    String[] longitudes, latitudes, names, phones,addresses;
    GeoPoint[] points;
    private int defaultSpan = 20;
    Intent intent;
    int bankType = 0, count = 0, secondaryBankType = 0;
    String[] sentGroup = null;
    int centerX = 0, centerY = 0;
    private MapController controller = null;

    String myLocLabel;// 地图上“我的位置”的标签

    public List cnItems = new ArrayList();
    public List afItems = new ArrayList();

    /**
     * One popup view shared by all markers. It is created in onCreate and stays hidden until a
     * marker is tapped.
     */
    View popupView;

    int zoomLevel = 14;

    int distance = 0;
    @Override
    public boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accountinquiry_back:// 返回按钮
                finish();
                break;
            // Starts FirstActivity and also finishes this screen.
            case R.id.accountinquiry_home:// 主界面按钮
                intent = new Intent(this, FirstActivity.class);
                startActivity(intent);
                finish();
                break;
            default :
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map);

        /* 获取标签值 */
        myLocLabel = CommonUtils.getString((Context) this, R.string.mapresult_class_myloc); // 地图上“我的位置”的标签

        backButton = (Button) findViewById(R.id.accountinquiry_back);
        homeButton = (Button) findViewById(R.id.accountinquiry_home);

        ApplicationBELVELIO app = ApplicationBELVELIO.getInstance();
        // The manager is created and initialised once per application and then reused. start runs
        // on every onCreate, before initMapActivity receives the manager.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(getApplication());
            app.mapManager.init(app.mapKey, new MapGeneralListener());
        }
        app.mapManager.start();
        super.initMapActivity(app.mapManager);

        mapView = (MapView) findViewById(R.id.map1);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        intent = this.getIntent();
        bankType = intent.getIntExtra("selectBankType", 0);
        secondaryBankType = intent.getIntExtra("selectBankType1",
                secondaryBankType);
        distance = intent.getIntExtra("selectdistance", distance);
        // City-query results: types 0 and 1 with no secondary type read BranchParser.branches,
        // with getText3 going to latitudes and getText4 to longitudes.
        if (bankType == 0 && secondaryBankType == 0
                || (bankType == 1) && secondaryBankType == 0) { // 城市查询的结果

            count = BranchParser.branches.size();

            names = new String[count];
            addresses = new String[count];
            longitudes= new String[count];
            latitudes= new String[count];
            phones = new String[count];

            for (int i = 0; i < count; i++) {

                names[i] = BranchParser.branches.get(i).getText1();
                addresses[i] = BranchParser.branches.get(i).getText2();
                phones[i] = BranchParser.branches.get(i).getText5();
                latitudes[i] = BranchParser.branches.get(i).getText3();
                longitudes[i] = BranchParser.branches.get(i).getText4();
            }
        } else if (bankType == 2 && secondaryBankType == 0 || bankType == 3
                && secondaryBankType == 0) {// 周边查询的结果

            // Nearby results read BranchListParser.branches. The arrays are filled crosswise here:
            // latitudes takes getLongitude and longitudes takes getLatitude.
            count = BranchListParser.branches.size();

            names = new String[count];
            addresses = new String[count];
            longitudes= new String[count];
            latitudes= new String[count];
            phones = new String[count];

            for (int i = 0; i < count; i++) {

                names[i] = BranchListParser.branches.get(i).getName();
                addresses[i] = BranchListParser.branches.get(i).getAddress();
                phones[i] = BranchListParser.branches.get(i).getPhone();
                latitudes[i] = BranchListParser.branches.get(i).getLongitude();
                longitudes[i] = BranchListParser.branches.get(i).getLatitude();

            }

        } else {// 只显示传入的单个网点

            // Any other combination, including any secondary type, shows one branch from
            // sendGroup: name, address, phone, then the two coordinates in slots 3 and 4.
            count = 1;

            names = new String[count];
            addresses = new String[count];
            longitudes= new String[count];
            latitudes= new String[count];
            phones = new String[count];

            sentGroup = intent.getStringArrayExtra("sendGroup");

            names[0] = sentGroup[0];
            addresses[0] = sentGroup[1];
            phones[0] = sentGroup[2];
            latitudes[0] = sentGroup[3];
            longitudes[0] = sentGroup[4];
        }
        mapView.setTraffic(false);// 不显示交通状况
        /* 网点坐标（加偏移修正） */
        points = new GeoPoint[count];
        // Each coordinate string is scaled by 1e6 to an integer and then shifted by fixed amounts,
        // with longitudes[i] as the first GeoPoint argument. For example, 22.5 becomes 22500000 +
        // 6167 = 22506167.
        for (int i = 0; i < count; i++) {
            points[i] = new GeoPoint(
                    (int) (Double.parseDouble(longitudes[i]) * 1e6) + 6167,
                            (int) (Double.parseDouble(latitudes[i]) * 1e6) + 6474);
        }
        controller = mapView.getController();

        // City results and secondary type 1 zoom to 17. Nearby results zoom to 14, 13 or 11 for
        // distance 0, 1 or 2, and any other distance keeps the default of 14.
        if (bankType == 0 || bankType == 1 || secondaryBankType == 1) {
            zoomLevel = 17;
        } else {
            if(distance == 0){
                zoomLevel =14;
            }else if(distance ==1){
                zoomLevel =13;
            }else if(distance ==2){
                zoomLevel =11;
            }

        }
        mapView.getController().setZoom(zoomLevel);
        mapView.displayZoomControls(true);

        // Each pass overwrites the centre, so it ends at the last branch's shifted point.
        for (int i = 0; i < count; i++) {
            centerX = (int) (Double.parseDouble(longitudes[i]) * 1e6) + 6167;
            centerY = (int) (Double.parseDouble(latitudes[i]) * 1e6) + 6474;
        }

        mapView.getOverlays().clear();

        // The popup is anchored at points[0], so at least one point must exist here.
        popupView = getLayoutInflater().inflate(R.layout.pop, null);
        this.mapView.addView(popupView, new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, points[0],
                MapView.LayoutParams.BOTTOM_CENTER));

        popupView.setVisibility(View.GONE);
        Drawable marker = getResources().getDrawable(R.drawable.ww);
        marker.setBounds(0, 0, marker.getIntrinsicWidth(),
                marker.getIntrinsicHeight());

        for (int i = 0; i < count; i++) {
            mapView.getOverlays().add(
                new MarkerOverlay(this, marker, this, longitudes[i], latitudes[i], addresses[i],
                        names[i]));
        }

        // An empty LookMapActivity.address means no own-position marker is added. The own marker
        // is labelled myLocLabel, which MarkerOverlay places without the shift.
        if(!LookMapActivity.address.equals("")){
            Drawable myMarker = getResources().getDrawable(R.drawable.myloc);
            myMarker.setBounds(0, 0, myMarker.getIntrinsicWidth(),
                    myMarker.getIntrinsicHeight());
            mapView.getOverlays().add(
                    new MarkerOverlay(this, myMarker, this, LookMapActivity.latitude, LookMapActivity.longitude,
                            LookMapActivity.address, myLocLabel));
            // For nearby results the centre moves to the unshifted own position instead of the
            // last branch.
            if (bankType != 0 && bankType != 1 && secondaryBankType != 1){
                centerX = (int)(Double.parseDouble(LookMapActivity.latitude) * 1E6);
                centerY = (int)(Double.parseDouble(LookMapActivity.longitude) * 1E6);
            }
        }

        mapView.getController().setCenter(
                new GeoPoint(centerX, centerY));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The map view's own state is saved and restored together with the activity's.
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
