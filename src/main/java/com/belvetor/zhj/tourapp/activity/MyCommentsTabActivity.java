/*
 * Shows the user's comments as three swipeable tabs that all use FragmentCommentList and differ
 * only in the category id 1, 2 or 3 passed to newInstance. initView hides the right-hand header
 * button and fills the parallel typeList and fragments lists. initTabs then attaches
 * MyPagerAdapter to the ViewPager and binds the styled tab strip to it. Only the left header
 * button is handled, and it closes the screen.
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
import com.belvetor.zhj.tourapp.fragment.FragmentCommentList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentsTabActivity extends BaseActivity {
    /**
     * Tab titles, index-aligned with fragments: entry i titles the page at fragments.get(i), so
     * both lists must grow together and in the same order.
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
        // The right-hand button is hidden, and onClick has no case for it, so this screen has no
        // edit toggle.
        tv_right.setVisibility(View.GONE);
        setTitle("我的评论");
        setMyContentView();
        // The three beans differ only in id and title, and the id passed to newInstance is the
        // only thing that tells the three FragmentCommentList instances apart.
        TopTypeBean type1 = new TopTypeBean();
        type1.setArea_Category_Id(1);
        type1.setArea_Name("营地");
        typeList.add(type1);
        fragments.add(FragmentCommentList.newInstance(type1.getArea_Category_Id()));

        TopTypeBean type2 = new TopTypeBean();
        type2.setArea_Category_Id(2);
        type2.setArea_Name("商城");
        typeList.add(type2);
        fragments.add(FragmentCommentList.newInstance(type2.getArea_Category_Id()));

        TopTypeBean type3 = new TopTypeBean();
        type3.setArea_Category_Id(3);
        type3.setArea_Name("商圈");
        typeList.add(type3);
        fragments.add(FragmentCommentList.newInstance(type3.getArea_Category_Id()));

        initTabs();
    }

    private void initTabs() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // Three pages are at most two positions apart, so a limit of 3 keeps all of them attached
        // while swiping.
        pager.setOffscreenPageLimit(3);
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
     * Reads titles from typeList and pages from fragments by the same position; getItem runs only
     * when the FragmentManager has no fragment for that position yet.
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
        // Clicks from any other view id fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
