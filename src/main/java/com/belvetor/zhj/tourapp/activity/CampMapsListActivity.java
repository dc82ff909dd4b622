/*
 * Shows every camp in the shared AppConfig.campMapList as a marker on a Baidu map, with an info
 * panel for one selected camp. initView sets up the map and the panel views. initData places the
 * markers through initMapInfo, moves the camera to the first camp and fills the panel with that
 * camp. Tapping a marker finds its camp by the marker's zIndex, which equals the camp's list
 * position, and refills the panel. Tapping the panel opens CampDetailActivity with the stored
 * teamId and icon, and the lifecycle overrides forward to the MapView and release the marker
 * bitmaps.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CampBean;
import com.belvetor.zhj.tourapp.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class CampMapsListActivity extends BaseActivity {

    MapView mMapView;
    BaiduMap mBaiduMap;


    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_business_circle_layout;
    }

    @Override
    protected void initView(View contentView) {
        tv_title.setText("营地地图");
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();

        /**获取地图控件引用
         */
        mMapView = (MapView) findViewById(R.id.bmapView);
        // 不显示地图缩放控件（按钮控制栏）
        mMapView.showZoomControls(false);
        //不显示地图上比例尺
        mMapView.showScaleControl(false);

        // initMapInfo, initData and onDestroy all work through this map object, so it must be set
        // before they run.
        mBaiduMap = mMapView.getMap();

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);


        // The listener reads the panel fields only when a marker is tapped, and by then initView
        // has finished assigning them further down.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            public boolean onMarkerClick(Marker marker) {
                if (marker != null) {
                    ll_info.setVisibility(View.VISIBLE);
                    // The zIndex works as the list index because initMapInfo sets it to the loop
                    // counter. For example, the third camp added gets zIndex 2, so
                    // campMapList.get(2) supplies its icon, title, distance and price.
                    GlideImageLoader.setImageViewByUrl(CampMapsListActivity.this, AppConfig.campMapList.get(marker.getZIndex()).getCampTeam_Icon(), iv);
                    tv_team_title.setText(AppConfig.campMapList.get(marker.getZIndex()).getCampTeam_Title());
                    tv_distance.setText(AppConfig.campMapList.get(marker.getZIndex()).getDistance() + "km");
                    tv_content.setText("");
                    tv_price.setText("￥" + AppConfig.campMapList.get(marker.getZIndex()).getCampTeam_NowPrice() + AppConfig.campMapList.get(marker.getZIndex()).getCampTeam_Unit());
                    // onClick reads teamId and campTeamImg when the panel is tapped, so they
                    // always describe the camp tapped most recently.
                    teamId = AppConfig.campMapList.get(marker.getZIndex()).getCampTeam_Id();
                    campTeamImg = AppConfig.campMapList.get(marker.getZIndex()).getCampTeam_Icon();
                }
                // Returns true whether or not a marker was passed.
                return true;
            }
        });

        ll_info = (LinearLayout) contentView.findViewById(R.id.ll_info);
        // Panel taps go to this activity's onClick, which opens the detail screen.
        ll_info.setOnClickListener(this);
        iv = (ImageView) contentView.findViewById(R.id.iv);
        tv_team_title = (TextView) contentView.findViewById(R.id.tv_team_title);
        tv_distance = (TextView) contentView.findViewById(R.id.tv_distance);
        tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        rb_score = (RatingBar) contentView.findViewById(R.id.rb_score);
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        rg = (RadioGroup) contentView.findViewById(R.id.rg);
        rg.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {

        initMapInfo();

        // With an empty list no marker is added, the camera does not move, and teamId stays 0 with
        // campTeamImg null.
        if (AppConfig.campMapList.size() > 0) {

            LatLng ll = new LatLng(AppConfig.campMapList.get(0).getCampTeam_Latitude(), AppConfig.campMapList.get(0).getCampTeam_Longitude());

            MapStatus.Builder builder = new MapStatus.Builder();
            // The camera centres on the first camp at zoom level 18.
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            ll_info.setVisibility(View.VISIBLE);
            GlideImageLoader.setImageViewByUrl(CampMapsListActivity.this, AppConfig.campMapList.get(0).getCampTeam_Icon(), iv);
            tv_team_title.setText(AppConfig.campMapList.get(0).getCampTeam_Title());
            tv_distance.setText(AppConfig.campMapList.get(0).getDistance() + "km");
            tv_content.setText("");
            // The rating bar is hidden only here, and no code in this activity shows it again, so
            // it stays hidden after later marker taps.
            rb_score.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText("￥" + AppConfig.campMapList.get(0).getCampTeam_NowPrice() + AppConfig.campMapList.get(0).getCampTeam_Unit());
            campTeamImg = AppConfig.campMapList.get(0).getCampTeam_Icon();
            teamId = AppConfig.campMapList.get(0).getCampTeam_Id();
        }

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_info:
                intent = new Intent(this, CampDetailActivity.class);
                // Sends the camp chosen last, either the first camp from initData or the most
                // recently tapped marker.
                intent.putExtra("campTeamId", teamId);
                intent.putExtra("campTeamImg", campTeamImg);
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    private LinearLayout ll_info;
    private ImageView iv;
    private TextView tv_team_title;
    private TextView tv_distance;
    private TextView tv_content;
    private RatingBar rb_score;
    private TextView tv_price;
    private RadioGroup rg;
    private int teamId;
    private String campTeamImg;


    /**
     * These six descriptors are built when the activity is constructed and are all recycled in
     * onDestroy. initMapInfo uses only bdAA, so every marker gets the same icon.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_jingdian);
    BitmapDescriptor bdB = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_food);
    BitmapDescriptor bdC = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_hotel);
    BitmapDescriptor bdAA = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_jingdian_select);
    BitmapDescriptor bdBB = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_food_select);
    BitmapDescriptor bdCC = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_hotel_select);
    /**
     * Gets each marker from initMapInfo in list order, so index j holds the marker for
     * campMapList.get(j).
     */
    private List<Marker> mkList = new ArrayList<Marker>();

    private void initMapInfo() {

        LatLng ll;
        MarkerOptions markerOptions;
        CampBean camp;

        // Adds one marker per camp. The loop counter j is what later links a tapped marker back to
        // its CampBean.
        for (int j = 0; j < AppConfig.campMapList.size(); j++) {

            camp = AppConfig.campMapList.get(j);

            ll = new LatLng(camp.getCampTeam_Latitude(), camp.getCampTeam_Longitude());
            // zIndex holds the camp's position in the list, used on marker click
            markerOptions = new MarkerOptions().position(ll).icon(bdAA).zIndex(j);
            // Each marker uses the drop animation when it is added.
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.drop);
            Marker mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);

            mkList.add(mMarker);
        }
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The MapView gets its own destroy call before the reference is cleared. After this,
        // mMapView is null and no map method may be called on it.
        mMapView.onDestroy();
        mMapView = null;

        // The descriptors are released only after the map is destroyed, because the markers on
        // that map use bdAA.
        bdA.recycle();
        bdB.recycle();
        bdC.recycle();
        bdAA.recycle();
        bdBB.recycle();
        bdCC.recycle();

        super.onDestroy();
    }
}
