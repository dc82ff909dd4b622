/*
 * Shows a Baidu map with markers for local places near a chosen city. The places come from a
 * server list request that can be filtered by area and city. Request fields start from the
 * launching intent and shared app coordinates. The area radio buttons and a city picked elsewhere
 * (delivered through EventBus) change the same request object and fetch again. Each reply reaches
 * mHandler, which wipes the map and rebuilds the markers through initMapInfo, keeping each
 * marker's z-index equal to its item's index in circleTeamDataList. The first item is highlighted
 * and shown in the info panel, and a marker tap switches the highlight and panel to that item.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CircleTeamData;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.CircleTeamJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现当地吃喝玩乐
 *
 */

public class BusinessCircleActivity extends BaseActivity {

    /**
     * Set up in initView. mMapView is set to null in onDestroy so the location listener can tell
     * the view is gone.
     */
    MapView mMapView;
    BaiduMap mBaiduMap;


    // UI相关
    private MyLocationConfiguration.LocationMode mCurrentMode;

    //定位相关
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in initView; it only moves the blue location dot and the first
     * camera position, never the request coordinates.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Cleared by the first accepted fix, so only that fix recenters the map and later fixes just
     * move the dot.
     */
    boolean isFirstLoc = true;// 是否首次定位

    /**
     * Plain icons for area ids 7, 8 and 9 (bdA, bdB, bdC) and their selected versions (bdAA, bdBB,
     * bdCC); all six are recycled in onDestroy.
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
     * Items of the latest reply in server order; a marker's z-index is its index here.
     */
    private List<CircleTeamData> circleTeamDataList = new ArrayList<>();
    /**
     * Runs parallel to circleTeamDataList: one entry per item, null where the item's area id is
     * not 7, 8 or 9 and no marker was drawn.
     */
    private List<Marker> mkList = new ArrayList<>();
    private LinearLayout ll_info;
    private ImageView iv;
    private TextView tv_team_title;
    private TextView tv_distance;
    private TextView tv_content;
    private RatingBar rb_score;
    /**
     * A single request object reused by every fetch, so a field set by one path (area, city)
     * carries into later requests.
     */
    private CircleTeamJson param = new CircleTeamJson();
    /**
     * Id of the item now in the info panel, passed as the "teamId" extra when the panel is tapped.
     */
    private int teamId;
    private RadioGroup rg;
    /**
     * 0 means no area filter (rb1); 7, 8 and 9 match rb2, rb3 and rb4.
     */
    private int areaId;
    private int cityId;
    private String cityName;


    @Override
    protected void onBeforeSetContentLayout() {
        // Missing int extras fall back to 0, and a missing "cityName" gives null, which later goes
        // into tv_right.
        areaId = getIntent().getIntExtra("areaId",0);
        cityId = getIntent().getIntExtra("cityId",0);
        cityName = getIntent().getStringExtra("cityName");
        // The area button checked in initView already sends param, before initData.
        param.setCityId(cityId);
        param.setLatitude(MainApp.theApp.latitude);
        param.setLongitude(MainApp.theApp.longitude);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; without it onEventMainThread never receives the
        // picked city.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_business_circle_layout;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView(View view) {
        tv_title.setText("发现当地吃喝玩乐");
        // The search icon is placed to the left of the title text.
        Drawable dbSearch = getResources().getDrawable(R.mipmap.icon_search);
        dbSearch.setBounds(0, 0, dbSearch.getIntrinsicWidth(), dbSearch.getIntrinsicHeight());
        tv_title.setCompoundDrawablesWithIntrinsicBounds(dbSearch, null, null, null);

        setMyContentView();

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, so onReceiveLocation runs repeatedly for as long as the
        // client stays started.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Tapping a marker moves the highlight and the info panel to that marker's item without a
        // new request.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker != null) {
                    // The marker's z-index doubles as its position in circleTeamDataList, set when
                    // the marker was built, so this lookup only holds while the list and the
                    // markers on the map come from the same response. Area ids 7, 8 and 9 pick the
                    // highlighted icon; any other id keeps the plain icon. Every marker first gets
                    // its plain icon back, so only the tapped one shows as selected.
                    for (Marker m : mkList) {
                        if (m != null) {
                            // A null entry in mkList (an item with an unknown area) is skipped, so
                            // the loop only touches markers that exist.
                            int area = circleTeamDataList.get(m.getZIndex()).getCircleTeam_Area_Id();
                            m.setIcon(area == 7 ? bdA : area == 8 ? bdB : bdC);
                        }
                    }
                    if (circleTeamDataList.get(marker.getZIndex()).getCircleTeam_Area_Id() == 7) {
                        marker.setIcon(bdAA);
                    }else if (circleTeamDataList.get(marker.getZIndex()).getCircleTeam_Area_Id() == 8) {
                        marker.setIcon(bdBB);
                    }else if (circleTeamDataList.get(marker.getZIndex()).getCircleTeam_Area_Id() == 9) {
                        marker.setIcon(bdCC);
                    }
                    // The panel is filled from the tapped item and teamId changes with it, so a
                    // later panel tap opens this item's detail.
                    ll_info.setVisibility(View.VISIBLE);
                    GlideImageLoader.setImageViewByUrl(BusinessCircleActivity.this,circleTeamDataList.get(marker.getZIndex()).getCircleTeam_Icon(),iv);
                    tv_team_title.setText(circleTeamDataList.get(marker.getZIndex()).getCircleTeam_Title());
                    tv_distance.setText(circleTeamDataList.get(marker.getZIndex()).getDistance()+"km");
                    tv_content.setText(circleTeamDataList.get(marker.getZIndex()).getCircleTeam_Brief());
                    rb_score.setRating(circleTeamDataList.get(marker.getZIndex()).getCircleTeam_CommentsScore());
                    teamId = circleTeamDataList.get(marker.getZIndex()).getCircleTeam_Id();
                }
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
        ll_info = (LinearLayout) view.findViewById(R.id.ll_info);
        ll_info.setOnClickListener(this);
        iv = (ImageView) view.findViewById(R.id.iv);
        tv_team_title = (TextView) view.findViewById(R.id.tv_team_title);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        rb_score = (RatingBar) view.findViewById(R.id.rb_score);
        rg = (RadioGroup) view.findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button sets both the field and param before fetching, so later city changes
                // keep this filter; e.g. rb3 gives areaId 8 and a request filtered to 8.
                switch (checkedId){
                    case R.id.rb1:
                        areaId = 0;
                        param.setAreaId(areaId);
                        getData(param);
                        break;
                    case R.id.rb2:
                        areaId = 7;
                        param.setAreaId(areaId);
                        getData(param);
                        break;
                    case R.id.rb3:
                        areaId = 8;
                        param.setAreaId(areaId);
                        getData(param);
                        break;
                    case R.id.rb4:
                        areaId = 9;
                        param.setAreaId(areaId);
                        getData(param);
                        break;
                }
            }
        });
        // Checking a button fires the listener above and so starts a request. An intent areaId of
        // 0 or any other value checks nothing here.
        if (areaId==7){
            rg.check(R.id.rb2);
        }else if (areaId==8){
            rg.check(R.id.rb3);
        }else if (areaId==9){
            rg.check(R.id.rb4);
        }
        // Shows the city passed in the intent; onEventMainThread replaces it when another city is
        // picked.
        tv_right.setText(cityName);
    }

    @Override
    protected void onErrorPagerClick() {
    }

    @Override
    protected void initData() {
        // Latitude and longitude come from the shared app state, before the first request and again
        // here, and are not refreshed by the location listener. Later requests reuse this same param
        // object, so only the city or area changes after this.
        param.setCityId(cityId);
        param.setAreaId(areaId);
        param.setLatitude(MainApp.theApp.latitude);
        param.setLongitude(MainApp.theApp.longitude);
        // All four request fields are written again here, overwriting any earlier values in param
        // before this fetch.
        getData(param);
    }

    @Override
    public void onClick(View v) {
        // ll_info opens the detail of the item in the panel, tv_right opens the city list whose
        // choice returns through onEventMainThread, and iv_left closes this screen.
        switch (v.getId()){
            case R.id.ll_info:
                Intent intent = new Intent(this,BusinessCircleDetailActivity.class);
                intent.putExtra("teamId",teamId);
                startActivity(intent);
                break;
            case R.id.tv_right:
                Intent cityIntent = new Intent(this,SelectCityListActivity.class);
                startActivity(cityIntent);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * A city picked in SelectCityListActivity arrives through EventBus. The current area filter
     * stays in param, so the new request keeps that filter and only changes the city.
     */
    public void onEventMainThread(EventBusBean event){
        // The event's msg becomes the shown city name and its id becomes the request's city.
        if (event!=null){
            tv_right.setText(event.msg);
            cityId = event.id;
            param.setCityId(cityId);
            getData(param);
        }
    }

    /**
     * Builds one marker per item, using the list index as z-index so a tap can find its item. For
     * example, areas 8, 7 and 5 give a selected food marker at z 0, a plain marker at z 1 and null
     * for the third, so mkList is [m0, m1, null].
     */
    private void initMapInfo(){
        for (int i = 0; i < circleTeamDataList.size(); i++) {
            CircleTeamData data = circleTeamDataList.get(i);
            LatLng ll = new LatLng(data.getCircleTeam_Latitude(),
                    data.getCircleTeam_Longitude());
            // Stays null for an area id other than 7, 8 or 9, and that null is still added below
            // so mkList indexes stay aligned with the item list.
            Marker mMarker = null;
            MarkerOptions mo;
            if (data.getCircleTeam_Area_Id() == 7) {
                mo = new MarkerOptions().position(ll).icon(bdA).zIndex(i);
                // 设置marker的掉落动画类型
                mo.animateType(MarkerOptions.MarkerAnimateType.drop);
                mMarker = (Marker) (mBaiduMap.addOverlay(mo));
                // Item 0 gets its selected icon because the handler shows item 0 in the panel
                // after building the markers.
                if (i==0){
                    mMarker.setIcon(bdAA);
                }
            }else if (data.getCircleTeam_Area_Id() == 8) {
                mo = new MarkerOptions().position(ll).icon(bdB).zIndex(i);
                // 设置marker的掉落动画类型
                mo.animateType(MarkerOptions.MarkerAnimateType.drop);
                mMarker = (Marker) (mBaiduMap.addOverlay(mo));
                if (i==0){
                    mMarker.setIcon(bdBB);
                }
            }else if (data.getCircleTeam_Area_Id() == 9) {
                mo = new MarkerOptions().position(ll).icon(bdC).zIndex(i);
                // 设置marker的掉落动画类型
                mo.animateType(MarkerOptions.MarkerAnimateType.drop);
                mMarker = (Marker) (mBaiduMap.addOverlay(mo));
                if (i==0){
                    mMarker.setIcon(bdCC);
                }
            }
            mkList.add(mMarker);
        }
    }

    @Override
    protected void onPause() {
        // The map view follows the activity lifecycle through onPause, onResume and onDestroy.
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
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The map is destroyed and then the reference is set to null, which makes the location
        // listener drop any fix that still arrives.
        mMapView.onDestroy();
        mMapView = null;
        // Recycled only after the map is destroyed, so no marker on a live map still uses these
        // icons.
        bdA.recycle();
        bdB.recycle();
        bdC.recycle();
        bdAA.recycle();
        bdBB.recycle();
        bdCC.recycle();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives each parsed reply on the main thread. arg1 is 0 when the reply carries data, and
     * obj then holds the item list; for other arg1 values obj holds message text.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                // The map, the markers and the list are cleared together before anything else, so
                // a marker's z-index never points into a list from an earlier request. This runs
                // for every reply, so a failed request also empties the map and hides the panel.
                mBaiduMap.clear();
                mkList.clear();
                circleTeamDataList.clear();
                ll_info.setVisibility(View.GONE);
                // Only the success branch calls setMyContentView and rebuilds markers; a null list
                // leaves the map empty with the panel hidden.
                if (msg.arg1 == 0) {
                    setMyContentView();
                    List<CircleTeamData> data = (List<CircleTeamData>) msg.obj;
                    if (data != null) {
                        circleTeamDataList.addAll(data);
                        initMapInfo();
                        // An empty list draws nothing and keeps the panel hidden; otherwise the
                        // camera moves to item 0 and the panel shows it.
                        if (circleTeamDataList.size()>0){
                            LatLng ll = new LatLng(circleTeamDataList.get(0).getCircleTeam_Latitude(),
                                    circleTeamDataList.get(0).getCircleTeam_Longitude());
                            MapStatus.Builder builder = new MapStatus.Builder();
                            // Both this and the first location fix animate to zoom 18, so the
                            // camera ends on whichever of the two happens later.
                            builder.target(ll).zoom(18.0f);
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            ll_info.setVisibility(View.VISIBLE);
                            GlideImageLoader.setImageViewByUrl(BusinessCircleActivity.this,circleTeamDataList.get(0).getCircleTeam_Icon(),iv);
                            tv_team_title.setText(circleTeamDataList.get(0).getCircleTeam_Title());
                            tv_distance.setText(circleTeamDataList.get(0).getDistance() + "km");
                            tv_content.setText(circleTeamDataList.get(0).getCircleTeam_Brief());
                            rb_score.setRating(circleTeamDataList.get(0).getCircleTeam_CommentsScore());
                            teamId = circleTeamDataList.get(0).getCircleTeam_Id();
                        }
                    }
                } else if (msg.arg1 != -3 && msg.arg1 != -4) {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well; with no subclass
            // here it adds nothing.
            return false;
        }
    });

    /**
     * Serializes the whole request object to JSON and posts it as the single "param" field, so
     * every field set on param goes into each request.
     */
    private void getData(CircleTeamJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETCIRCLETEAMLIST, params,new JsonHttpRequestCallback(){
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The parsed result goes to mHandler instead of being used here; the map changes
                // only when the handler gets the message.
                JSONDataParse.parseCircleList(mHandler,jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy and coordinates come from the fix, while the direction is always 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix moves the camera; later fixes update the dot and leave any view
            // the user has moved to.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        /**
         * No behavior for this callback; location updates arrive only through onReceiveLocation.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}
