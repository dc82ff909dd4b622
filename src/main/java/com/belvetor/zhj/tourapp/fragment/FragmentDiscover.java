/*
 * Runs the discover tab: a Baidu map that follows the device location, a banner slider, a menu
 * grid and a grid of recommended camps. initView wires the views and starts the location client,
 * whose listener pushes fixes onto the map. initData and each city-change event serialize bean,
 * which holds the chosen cityId, and post it with getData. JSONDataParse hands the parsed response
 * to mHandler, which refills the banner and the two grid lists in place. onDestroy stops location
 * updates and nulls mMapView, and the location listener and the delayed resume task check for that
 * null.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.belvetor.zhj.mylibrary.adview.AbSlidingPlayView;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.views.MyGridView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.BusinessCircleActivity;
import com.belvetor.zhj.tourapp.activity.CampListActivity;
import com.belvetor.zhj.tourapp.activity.DiscussActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.SelectCityListActivity;
import com.belvetor.zhj.tourapp.activity.ShopTabActivity;
import com.belvetor.zhj.tourapp.activity.TravelStrategyActivity;
import com.belvetor.zhj.tourapp.activity.TravelsListActivity;
import com.belvetor.zhj.tourapp.adapter.DiscoverRecommendAdapter;
import com.belvetor.zhj.tourapp.adapter.HomeMenuAdapter;
import com.belvetor.zhj.tourapp.base.BaseFragment;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.FoundPageData;
import com.belvetor.zhj.tourapp.bean.HomeBillData;
import com.belvetor.zhj.tourapp.bean.HomeMenuBean;
import com.belvetor.zhj.tourapp.bean.RecommendCampData;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.FoundPageJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.MyScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*百度地图*/
public class FragmentDiscover extends BaseFragment {

    private TextView tv_city;
    private EditText main_search;
    private MapView mMapView;
    /**
     * Map controller taken from mMapView. The location listener and onDestroy both use it.
     */
    BaiduMap mBaiduMap;

    private MyScrollView scrollView;

    /**
     * Created and started in initView, and stopped in onDestroy. It delivers a fix to myListener
     * about every 1000 ms.
     */
    LocationClient mLocClient;
    public MyLocationListener myListener = new MyLocationListener();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Only the first fix recenters the camera, so the fixes that follow each second update the
     * location dot without pulling the view back while the user pans.
     */
    boolean isFirstLoc = true;

    private AbSlidingPlayView mSlidingPlayView = null;

    private MyGridView gv_menu;
    /**
     * Backing list shared with menuAdapter. It is refilled in place so the adapter sees the new
     * items, and item clicks index into it by position.
     */
    private List<HomeMenuBean> menuList = new ArrayList<>();
    private HomeMenuAdapter menuAdapter;

    private MyGridView gv_recomend;
    private List<RecommendCampData> recommendList = new ArrayList<>();
    private DiscoverRecommendAdapter recommendAdapter;

    /**
     * Stays 0 until a type 1 event with a name arrives. It is copied into bean for requests and
     * into the intents for city-scoped screens.
     */
    private int cityId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so city events reach this fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_layout;
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initView(View view) {
        // Hides the inherited top bar, because this layout supplies its own city label and search
        // box.
        top.setVisibility(View.GONE);
        setMyContentView();
        scrollView = (MyScrollView) view.findViewById(R.id.scrollView);
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        main_search = (EditText) view.findViewById(R.id.main_search);
        // The search box is shown but cannot be typed into.
        main_search.setEnabled(false);
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        // While a finger is down on the map, the scroll view is told not to intercept, so vertical
        // drags pan the map instead of scrolling the page. ACTION_UP gives interception back.
        // Returning false still lets the map handle each event.
        View mapchildView = mMapView.getChildAt(0);
        mapchildView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);  // 抬起时恢复scrollView 拦截事件
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;   // 传递完后继续分发
            }
        });

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // 开启定位图层
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, in BD09 latitude/longitude, which is the form the Baidu
        // map expects.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        mSlidingPlayView = (AbSlidingPlayView) view.findViewById(R.id.ad_view);
        // A single placeholder banner is shown until the server answers. mHandler replaces it only
        // when the response has at least one bill.
        View mPlayView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view_item, null);
        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
        GlideImageLoader.setImageViewByUrl_df(getActivity(), "http://file21.mafengwo.net/M00/5C/DF/wKgB3FEtsoOAPQAyAAmnGJsJIas42.jpeg", mPlayImage, R.mipmap.icon_df_670_444);
        mSlidingPlayView.addView(mPlayView);
        mSlidingPlayView.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        // The banner is half of MainApp.theApp.width tall. For example, a width of 1080 gives a
        // height of 540 px.
        mSlidingPlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(MainApp.theApp.width * 0.5)));
        mSlidingPlayView.setParentScrollView(scrollView);

        gv_menu = (MyGridView) view.findViewById(R.id.gv_menu);
        menuAdapter = new HomeMenuAdapter(getActivity(), menuList, R.layout.grid_item_homemenu);
        gv_menu.setAdapter(menuAdapter);
        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the menu jump type to a screen. Types 1 and 3 pass the city. Types 4 to 6
                // pass nothing. Types 7, 8 and 9 open BusinessCircleActivity with areaId 7, 9 and
                // 8. Any other type does nothing.
                HomeMenuBean menu = menuList.get(position);
                switch (menu.getHomeMenu_JumpType()) {
                    case 1:
                        Intent intent = new Intent(getActivity(), CampListActivity.class);
                        intent.putExtra("cityId",cityId);
                        // The city name is read from the label text, so it matches whatever the
                        // last city event displayed.
                        intent.putExtra("cityName",tv_city.getText().toString());
                        startActivity(intent);
                        break;
                    case 3:
                        //直购(3)
                        Intent buyIntent = new Intent(getActivity(), ShopTabActivity.class);
                        buyIntent.putExtra("cityId",cityId);
                        buyIntent.putExtra("cityName",tv_city.getText().toString());
                        startActivity(buyIntent);
                        break;
                    case 4:
                        //攻略(4)
                        Intent strategyIntent = new Intent(getActivity(), TravelStrategyActivity.class);
                        startActivity(strategyIntent);
                        break;
                    case 5:
                        //游记(5)
                        Intent travelsIntent = new Intent(getActivity(), TravelsListActivity.class);
                        startActivity(travelsIntent);
                        break;
                    case 6:
                        //论坛(6)
                        Intent discussIntent = new Intent(getActivity(), DiscussActivity.class);
                        startActivity(discussIntent);
                        break;
                    case 7:
                        Intent downIntent = new Intent(getActivity(), BusinessCircleActivity.class);
                        downIntent.putExtra("cityId",cityId);
                        downIntent.putExtra("areaId",7);
                        downIntent.putExtra("cityName",tv_city.getText().toString());
                        startActivity(downIntent);
                        break;
                    case 8:
                        Intent carIntent = new Intent(getActivity(), BusinessCircleActivity.class);
                        carIntent.putExtra("cityId",cityId);
                        carIntent.putExtra("areaId",9);
                        carIntent.putExtra("cityName",tv_city.getText().toString());
                        startActivity(carIntent);
                        break;
                    case 9:
                        Intent eqIntent = new Intent(getActivity(), BusinessCircleActivity.class);
                        eqIntent.putExtra("cityId",cityId);
                        eqIntent.putExtra("areaId",8);
                        eqIntent.putExtra("cityName",tv_city.getText().toString());
                        startActivity(eqIntent);
                        break;
                }

            }
        });

        gv_recomend = (MyGridView) view.findViewById(R.id.gv_recomend);
        recommendAdapter = new DiscoverRecommendAdapter(getActivity(), recommendList, R.layout.grid_item_destination);
        gv_recomend.setAdapter(recommendAdapter);
    }

    @Override
    protected void initData() {
        // The first request goes out with cityId 0, because no city event has arrived yet.
        bean.setCityId(cityId);
        getData();
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                // Opens the city picker. The fragment's city changes only through
                // onEventMainThread, not through a result from this activity.
                Intent intent = new Intent(getActivity(), SelectCityListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy and position come from the fix. The heading is fixed at 100 no matter what
            // the device reports.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The first fix animates the camera to the device position at zoom 18.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        /**
         * POI callbacks are accepted but ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    //fragment 的生命周期
    @Override
    public void onPause() {
        // The map is hidden while paused. onResume shows it again 300 ms after resuming.
        mMapView.setVisibility(View.INVISIBLE);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The Runnable is posted through mHandler. A posted Runnable runs directly and never
        // reaches the Handler.Callback that handles data messages.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // map view 可能已在延迟期间销毁
                if (mMapView != null) {
                    mMapView.setVisibility(View.VISIBLE);
                }
            }
        },300);
        // The MapView has to get the fragment's lifecycle calls forwarded, as the Baidu SDK
        // requires.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Location updates stop before the map is destroyed. The listener also checks mMapView for
        // null, which covers a fix that is already queued.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Setting mMapView to null is what the location listener and the delayed resume task test
        // before touching the map.
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Request body holding the current cityId. It is serialized to JSON on each getData call.
     */
    FoundPageJson bean = new FoundPageJson();

    /**
     * EventBus delivers this on the main thread, so the method can update views directly.
     */
    public void onEventMainThread(EventBusBean event) {
        if (event == null) return;
        // Type 1000 only hides the map; a city choice (type 1 with a name) carries id and display
        // name. Other events (search keywords, edit modes, orders) leave the city alone.
        if (event.type == 1000) {
            // Type 1000 only hides the map. Nothing here shows it again until the next onResume.
            mMapView.setVisibility(View.INVISIBLE);
        } else if (event.type == 1 && event.msg != null) {
            cityId = event.id;
            tv_city.setText(event.msg);
            bean.setCityId(cityId);
            // Each city choice sends a new request, and its response replaces the banner, menu and
            // recommendations.
            getData();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams(FragmentDiscover.this);
        String param = FastJsonTools.toJson(bean);
        // The whole request is sent as one form field named param that holds the JSON string.
        params.put("param", param);
        HttpRequest.post(API.GETFOUNDPAGELIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                //网络数据解析
                JSONDataParse.parseFoundData(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only a toast is shown on failure. The lists keep whatever they showed before.
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg == null) return false;
            // arg1 == 0 marks a parsed FoundPageData in obj. Any other value carries a String
            // message in obj.
            if (msg.arg1 == 0) {
                FoundPageData foundData = (FoundPageData) msg.obj;
                if (foundData == null) return false;
                List<HomeBillData> homeBillDataList = foundData.getListBillInfo();
                // The banner is rebuilt only for a non-empty list. A null or empty list leaves the
                // placeholder or the previous banners in place.
                if (homeBillDataList != null && homeBillDataList.size() > 0) {
                    mSlidingPlayView.removeAllViews();
                    for (HomeBillData data : homeBillDataList) {
                        // One item view is inflated for each bill. Its image is loaded from the
                        // bill URL, with the same default drawable as the placeholder.
                        View mPlayView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view_item, null);
                        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
                        GlideImageLoader.setImageViewByUrl_df(getActivity(), data.getHomeBill_Img(), mPlayImage, R.mipmap.icon_df_670_444);
                        mSlidingPlayView.addView(mPlayView);
                    }
                }

                // A null menu list keeps the current items, but an empty list clears the grid.
                if (foundData.getListMenuInfo() != null) {
                    menuList.clear();
                    menuList.addAll(foundData.getListMenuInfo());
                    menuAdapter.notifyDataSetChanged();
                }

                // Follows the same rule as the menu: null keeps the old recommendations and empty
                // clears them.
                if (foundData.getListRecomCampInfo() != null) {
                    recommendList.clear();
                    recommendList.addAll(foundData.getListRecomCampInfo());
                    recommendAdapter.notifyDataSetChanged();
                }

            } else {
                // On an error message, obj is cast to String and shown as a toast.
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            // Returning false lets the Handler go on to its own handleMessage, which this
            // anonymous Handler does not override.
            return false;
        }
    });

}
