/*
 * Application subclass that builds the app-wide helpers at startup and exposes them through the
 * static theApp; screens such as LoginActivity use it for toasts, saved login and the current user
 * id. onCreate also sets up the OkHttpFinal client with a 15-second timeout and empty common
 * params and headers. It then starts a Baidu location client whose listener keeps latitude and
 * longitude up to date.
 */
package com.belvetor.zhj.tourapp.activity;

import android.app.Application;

import obtenix.DownloadService;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.litesuits.orm.LiteOrm;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;
import com.belvetor.zhj.tourapp.okhttp.OkHttpFinal;
import com.belvetor.zhj.tourapp.utils.LoginUtils;
import com.belvetor.zhj.tourapp.utils.Toastor;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局唯一Application
 */
public class MainApp extends Application{
    public static MainApp theApp;
    public Toastor mToastor;
    public LiteOrm liteOrm;
    public LoginUtils mLoginUtils;
    public int width;
    /**
     * Stays 0 until onCreate copies the stored id from LoginUtils; login screens overwrite it on
     * success.
     */
    public int userId = 0;
    public DownloadService downloadService = null;
    private LocationClient mLocationClient;

    /**
     * Both stay 0.0 until the first location fix arrives.
     */
    public double longitude, latitude;  //当前经纬度

    @Override
    public void onCreate() {
        super.onCreate();
        // theApp is set first so that the helpers built below, and anything they call, can reach
        // it.
        theApp =this;
        width = ViewUtil.getWindowWidth(this);
        if (mToastor == null) {
            mToastor = new Toastor(this);
        }
        if (mLoginUtils == null){
            mLoginUtils = new LoginUtils(this);
        }
        if (downloadService == null) {
            downloadService = new DownloadService(this);
        }
        if (liteOrm == null) {
            liteOrm = LiteOrm.newSingleInstance(this, "downinfo.db");
        }
        liteOrm.setDebugged(true);
        userId = mLoginUtils.getUserid();
        SDKInitializer.initialize(this);
        Map<String, String> commonParamMap = new HashMap<>();
        Map<String, String> commonHeaderMap = new HashMap<>();
        OkHttpFinal okHttpFinal = new OkHttpFinal.Builder()
                .setCommenParams(commonParamMap)
                .setCommenHeader(commonHeaderMap)
                .setTimeout(15 * 1000)
                .setDebug(true)
                .build();
        okHttpFinal.init();
        mLocationClient = new LocationClient(this);    //声明LocationClient类
        // InitLocation needs mLocationClient to exist, and the listener is registered before start
        // so it is in place when fixes begin.
        InitLocation();
        StationCityLocationListener myListener = new StationCityLocationListener();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.start();    //开启定位
    }

    public void InitLocation() {

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型

        // 30000000 ms is about 8.3 hours between location requests.
        option.setScanSpan(30000000);//设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true);//设置需要地址信息

        mLocationClient.setLocOption(option);
    }
    /**
     * Runs on each fix and only copies the coordinates into the shared fields; the address
     * requested in the options is not read here.
     */
    public class StationCityLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            latitude = location.getLatitude();    //获取纬度信息

            longitude = location.getLongitude();    //获取经度信息

        }

    }
}
