/*
 * Shows the user's collection screen as three swipeable tabs, each backed by its own list
 * fragment, with a right-hand header button that toggles an edit mode. initView fills two parallel
 * lists, typeList for tab titles and fragments for page content, and then initTabs wires a
 * ViewPager to MyPagerAdapter, which reads both lists by position. initTabs also binds the styled
 * tab strip to that pager. Tapping the right button flips its label between "编辑" and "取消" and
 * posts the new state on the default EventBus, and the left button closes the screen.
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
import com.belvetor.zhj.tourapp.fragment.FragmentMyCampList;
import com.belvetor.zhj.tourapp.fragment.FragmentMyStrategyList;
import com.belvetor.zhj.tourapp.fragment.FragmentMyTravelList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionTabActivity extends BaseActivity {
    /**
     * Tab titles, index-aligned with fragments: entry i titles the page at fragments.get(i), so
     * both lists must be appended together and in the same order, or getPageTitle will read the
     * wrong title or go out of bounds.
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
        // The shared tab layout must contain views with the ids tabs and pager, because initTabs
        // casts the findViewById results for them and uses them at once.
        return R.layout.ac_tab_layout;
    }

    @Override
    protected void initView(View view) {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        setTitle("我的收藏");
        setMyContentView();
        // Each tab is a title bean plus a fragment built from that bean's category id; ids 1, 2
        // and 3 go to FragmentMyCampList, FragmentMyTravelList and FragmentMyStrategyList.
        TopTypeBean type1 = new TopTypeBean();
        type1.setArea_Category_Id(1);
        type1.setArea_Name("营地");
        typeList.add(type1);
        fragments.add(FragmentMyCampList.newInstance(type1.getArea_Category_Id()));

        TopTypeBean type2 = new TopTypeBean();
        type2.setArea_Category_Id(2);
        type2.setArea_Name("游记");
        typeList.add(type2);
        fragments.add(FragmentMyTravelList.newInstance(type2.getArea_Category_Id()));

        TopTypeBean type3 = new TopTypeBean();
        type3.setArea_Category_Id(3);
        type3.setArea_Name("攻略");
        typeList.add(type3);
        fragments.add(FragmentMyStrategyList.newInstance(type3.getArea_Category_Id()));

        // Called only after all three pairs are added, because the adapter reports
        // fragments.size() as its page count as soon as it is attached.
        initTabs();
    }

    private void initTabs() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // With three pages the farthest page is two positions away, so a limit of 3 keeps every
        // tab's fragment attached instead of letting swipes destroy it.
        pager.setOffscreenPageLimit(3);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_orange));
        tabs.setTextColor(getResources().getColor(R.color.gray_txt));
        tabs.setSelectedTextColorResource(R.color.color_orange);
        tabs.setTypeface(null, Typeface.NORMAL);
        tabs.setShouldExpand(true);
        // dp values are converted to pixels for the current screen and truncated by the int cast;
        // on a density of 2.0, for example, 15dp gives 30px, 8dp gives 16px and 2dp gives 4px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, getResources().getDisplayMetrics());
        tabs.setTextSize(textSize);
        int tabsPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        tabs.setDividerPadding(tabsPadding);
        //设置下划线高度
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics());
        tabs.setIndicatorHeight(lineHeight);
        //取消显示
        tabs.setDividerColorResource(android.R.color.transparent);
        // The strip is bound after the adapter is set, so the pager already has its three pages
        // and the titles that getPageTitle returns.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
    }

    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter calls getItem only when its
     * FragmentManager holds no fragment for that position, and otherwise reattaches the existing
     * one.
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
                // The label text doubles as the mode state; a label that matches neither string
                // leaves the button unchanged and posts nothing.
                if ("编辑".equals(tv_right.getText().toString())) {
                    tv_right.setText("取消");
                    tv_right.setTextColor(getResources().getColor(R.color.color_orange));
                    // The event reaches every subscriber registered for EventBusBean on the
                    // default bus, whichever tab is showing; true is posted when switching to "取消"
                    // and false when switching back.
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
