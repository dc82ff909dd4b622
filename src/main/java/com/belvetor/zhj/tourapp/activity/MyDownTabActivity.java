/*
 * Shows the user's downloads as two swipeable tabs, strategy downloads and travel-note downloads,
 * with a right-hand header button that toggles an edit mode. Unlike the sibling tab screens, the
 * category ids here start at 0: the strategy fragment gets 0 and the travel fragment gets 1.
 * initView fills the parallel title and fragment lists, and initTabs attaches MyPagerAdapter and
 * binds the styled tab strip. onClick flips the right button's label between "编辑" and "取消" and
 * posts the matching EventBusBean on the default bus.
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
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.TopTypeBean;
import com.belvetor.zhj.tourapp.fragment.FragmentMyDownStrategyList;
import com.belvetor.zhj.tourapp.fragment.FragmentMyDownTravelList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */
public class MyDownTabActivity extends BaseActivity {
    /**
     * Tab titles, index-aligned with fragments: entry i titles the page at fragments.get(i), so
     * adding a tab means appending to both lists in the same order.
     */
    private List<TopTypeBean> typeList = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_tab_layout;
    }

    @Override
    protected void initView(View view) {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        setTitle("我的下载");
        setMyContentView();
        TopTypeBean type1 = new TopTypeBean();
        // Ids here are 0 and 1 rather than starting at 1, and each fragment receives its bean's id
        // through newInstance.
        type1.setArea_Category_Id(0);
        type1.setArea_Name("攻略");
        typeList.add(type1);
        fragments.add(FragmentMyDownStrategyList.newInstance(type1.getArea_Category_Id()));

        TopTypeBean type2 = new TopTypeBean();
        type2.setArea_Category_Id(1);
        type2.setArea_Name("游记");
        typeList.add(type2);
        fragments.add(FragmentMyDownTravelList.newInstance(type2.getArea_Category_Id()));

        initTabs();
    }

    private void initTabs() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // No offscreen limit is set, so ViewPager's default of 1 applies; with only two pages each
        // is adjacent to the other, so both stay attached.
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_orange));
        tabs.setTextColor(getResources().getColor(R.color.gray_txt));
        tabs.setSelectedTextColorResource(R.color.color_orange);
        tabs.setTypeface(null, Typeface.NORMAL);
        tabs.setShouldExpand(true);
        // dp is converted to pixels and truncated by the cast; at density 2.0, 15dp becomes 30px,
        // 8dp becomes 16px and 2dp becomes 4px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, getResources().getDisplayMetrics());
        tabs.setTextSize(textSize);
        int tabsPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        tabs.setDividerPadding(tabsPadding);
        //设置下划线高度
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics());
        tabs.setIndicatorHeight(lineHeight);
        //取消显示
        tabs.setDividerColorResource(android.R.color.transparent);
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
    }

    /**
     * Serves titles from typeList and pages from fragments by position; getItem is used only when
     * the FragmentManager has no fragment for that position yet, otherwise the existing one is
     * reattached.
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
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The label text holds the mode: "编辑" switches to "取消", "取消" switches back, and
                // any other text leaves the button unchanged and posts nothing.
                if ("编辑".equals(tv_right.getText().toString())) {
                    tv_right.setText("取消");
                    tv_right.setTextColor(getResources().getColor(R.color.color_orange));
                    // Every subscriber registered for EventBusBean on the default bus receives
                    // this event, not only the visible tab; true goes with "取消" and false with
                    // "编辑", both with second argument 1.
                    EventBus.getDefault().post(new EventBusBean(true, 1));
                } else if ("取消".equals(tv_right.getText().toString())) {
                    tv_right.setText("编辑");
                    tv_right.setTextColor(getResources().getColor(R.color.color_green));
                    EventBus.getDefault().post(new EventBusBean(false, 1));
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
