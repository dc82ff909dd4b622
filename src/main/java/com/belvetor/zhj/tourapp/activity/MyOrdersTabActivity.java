/*
 * Shows the user's orders as two swipeable tabs, camp orders first and product orders second.
 * initView fills typeList and fragments in step, so index i in each list describes the same tab.
 * MyPagerAdapter takes titles from typeList and pages from fragments. initTabs styles the tab
 * strip and binds it to the pager.
 */
package com.belvetor.zhj.tourapp.activity;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.belvetor.zhj.mylibrary.views.PagerSlidingTabStrip;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.TopTypeBean;
import com.belvetor.zhj.tourapp.fragment.FragmentCampOrdersList;
import com.belvetor.zhj.tourapp.fragment.FragmentProductOrdersList;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersTabActivity extends BaseActivity {
    /**
     * 我的订单 Activity
     * 包含 营地订单列表 商品订单列表
     */
    // 1营地订单  2商品订单
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;

    private List<TopTypeBean> typeList = new ArrayList<TopTypeBean>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onBeforeSetContentLayout() {}

    @Override
    protected int getLayoutId() {
        return R.layout.ac_tab_layout;
    }

    @Override
    protected void initView(View view) {
        tv_right.setVisibility(View.INVISIBLE);
        setTitle("我的订单");
        setMyContentView();

        // Each tab's category id is also passed to its fragment's newInstance, 1 for camps and 2
        // for products.
        TopTypeBean topBean = new TopTypeBean();
        topBean.setArea_Category_Id(1);
        topBean.setArea_Name("营地");
        typeList.add(topBean);
        fragments.add(FragmentCampOrdersList.newInstance(1));
        // A new bean is created for the second tab, so the two list entries are separate objects.
        topBean = new TopTypeBean();
        topBean.setArea_Category_Id(2);
        topBean.setArea_Name("商品");
        typeList.add(topBean);
        fragments.add(FragmentProductOrdersList.newInstance(2));
        initTabs();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    private void initTabs() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_orange));
        tabs.setTextColor(getResources().getColor(R.color.gray_txt));
        tabs.setSelectedTextColorResource(R.color.color_orange);
        tabs.setTypeface(null, Typeface.NORMAL);
        tabs.setShouldExpand(true);

        // Converts 15 dp into pixels for this screen; at density 2.0 that is 30 px, and the int
        // cast drops any fraction.
        final int textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        tabs.setTextSize(textSize);
        final int dividerPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tabs.setDividerPadding(dividerPadding);
        final int underlineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabs.setIndicatorHeight(underlineHeight);
        tabs.setDividerColorResource(android.R.color.transparent);

        // The pager already has its adapter by this point, so the strip can build one tab for each
        // page.
        tabs.setViewPager(pager);
        // The first page, camp orders, opens first.
        pager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * getItem returns the fragments built in initView rather than creating new ones, and getCount
     * follows the fragments list, so typeList needs at least as many entries for getPageTitle.
     */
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

    }
}
