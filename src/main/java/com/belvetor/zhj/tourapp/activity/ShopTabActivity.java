/*
 * Mall screen that loads product categories for a city and shows one FragmentProductList page per
 * category, in a ViewPager under a sliding tab strip. initData sends the first request using the
 * city from the launching intent. A type-1 EventBus event replaces cityId and sends the same
 * request again. The response is parsed onto mHandler, which refills typeList and fragments
 * together and reattaches the adapter, or else shows an empty state or a toast. The adapter reads
 * titles from one list and pages from the other by the same index.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.views.PagerSlidingTabStrip;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.TopTypeBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.fragment.FragmentProductList;
import com.belvetor.zhj.tourapp.jsonparams.MallTypeJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopTabActivity extends BaseActivity {

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    /**
     * Row i here supplies the tab title for page i in fragments, so the handler always clears and
     * refills both lists together.
     */
    private List<TopTypeBean> typeList = new ArrayList<>();
    private MyPagerAdapter adapter;
    private int cityId = 0;
    private String cityName;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * One request body is reused for every category fetch. initData sets page 1 and size 100, and
     * after that only cityId changes.
     */
    MallTypeJson malljson = new MallTypeJson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This runs on the main thread, so it can update tv_right and start the request directly.
     */
    public void onEventMainThread(EventBusBean event) {
        if (event != null && event.type == 1 && event.msg != null) { // a city choice, not an address or order event
            cityId = event.id;
            tv_right.setText(event.msg);
            malljson.setCityId(cityId);
            getData(malljson);
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // initView reads cityName to label the city button, so these extras have to be read before
        // initView runs; a missing "cityId" extra gives 0.
        cityId = getIntent().getIntExtra("cityId", 0);
        cityName = getIntent().getStringExtra("cityName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_tab_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("商城");
        if (TextUtils.isEmpty(cityName)) {
            tv_right.setText("城市");
        } else {
            tv_right.setText(cityName);
        }
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_orange));
        tabs.setTextColor(getResources().getColor(R.color.gray_txt));
        tabs.setSelectedTextColorResource(R.color.color_orange);
        tabs.setTypeface(null, Typeface.NORMAL);
        // 设置Tab是自动填充满屏幕的  
        tabs.setShouldExpand(true);
        // Converts 15 dp to pixels for the current screen; at a density of 2.0 this gives 30 px.
        int ts = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
                .getDisplayMetrics());
        tabs.setTextSize(ts);
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
                .getDisplayMetrics());
        tabs.setDividerPadding(lineHeight);
        // lineHeight is reused here: it held the 8 dp divider padding and now holds the 2 dp
        // indicator height.
        lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                .getDisplayMetrics());
        tabs.setIndicatorHeight(lineHeight);
        tabs.setDividerColorResource(android.R.color.transparent);
        // The adapter is only attached to the pager in initTabs, after a category list has
        // arrived.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
    }

    private void initTabs() {
        // Called once both lists are refilled. setViewPager rebuilds the tabs from the adapter's
        // titles, and the pager returns to the first category.
        adapter.notifyDataSetChanged();
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        malljson.setCityId(cityId);
        malljson.setPageIndex(1);
        malljson.setPageSize(100);
        getData(malljson);
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, SelectCityListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeList.get(position).getArea_Name();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) { // a page of another city or category is a new page
            // FragmentPagerAdapter finds existing fragments by this id, so combining city and
            // category keeps it from reusing a page built for an earlier city. For cityId 3 and
            // category 7 the id is (3 << 32) | 7 = 12884901895.
            return ((long) cityId << 32) | typeList.get(position).getArea_Id();
        }

    }

    /**
     * The handler is created with the activity on the main thread, so parser results are handled
     * there. Returning false lets Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                // arg1 0 carries the category list in obj. If that list is null, the current pages
                // are left as they are.
                if (msg.arg1 == 0) {
                    setMyContentView();
                    List<TopTypeBean> tempList = (List<TopTypeBean>) msg.obj;
                    if (tempList != null) {
                        typeList.clear();
                        fragments.clear();
                        typeList.addAll(tempList);
                        for (int i = 0; i < typeList.size(); i++) {
                            fragments.add(FragmentProductList.newInstance(typeList.get(i).getArea_Id(), cityId));
                        }
                        initTabs();
                    }
                } else if (msg.arg1 == -3) {
                    // -3 empties both lists and the pager before showing the empty view. Any other
                    // code shows obj as a toast.
                    typeList.clear();
                    fragments.clear();
                    adapter.notifyDataSetChanged();
                    pager.removeAllViews();
                    setEmptyView();
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    // 获取商城分类
    private void getData(MallTypeJson bean) {
        // Serialises the bean with FastJSON into a single "param" form field. On success the
        // parser posts to mHandler; on a transport failure the error view is shown.
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETMALLTYPELIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseShopTypeList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }
}
