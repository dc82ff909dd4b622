/*
 * Shows the user's question-and-answer screen as three swipeable tabs. The first two pages are
 * FragmentMyDiscussList with category ids 1 and 2, and the third is FragmentMyAnswerList with id
 * 3. initView fills the parallel title and fragment lists, and initTabs attaches MyPagerAdapter to
 * the ViewPager, adds a scroll listener that keeps the right-hand header button hidden and binds
 * the styled tab strip. The right button's click handler toggles its label between "编辑" and "取消"
 * and posts an EventBusBean on the default bus, and the left button closes the screen.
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
import com.belvetor.zhj.tourapp.fragment.FragmentMyAnswerList;
import com.belvetor.zhj.tourapp.fragment.FragmentMyDiscussList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答
 */
public class MyDiscussTabActivity extends BaseActivity {
    /**
     * Tab titles, index-aligned with fragments: entry i titles the page at fragments.get(i), so
     * the two lists must be appended in lockstep.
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
        // The label is set to "编辑" even though the button starts hidden, so if it is ever shown
        // the onClick toggle begins from the first branch.
        tv_right.setVisibility(View.GONE);
        tv_right.setText("编辑");
        setTitle("我的问答");
        setMyContentView();
        TopTypeBean type1 = new TopTypeBean();
        type1.setArea_Category_Id(1);
        type1.setArea_Name("我的提问");
        typeList.add(type1);
        fragments.add(FragmentMyDiscussList.newInstance(type1.getArea_Category_Id()));

        TopTypeBean type2 = new TopTypeBean();
        type2.setArea_Category_Id(2);
        type2.setArea_Name("我的关注");
        typeList.add(type2);
        fragments.add(FragmentMyDiscussList.newInstance(type2.getArea_Category_Id()));

        TopTypeBean type3 = new TopTypeBean();
        type3.setArea_Category_Id(3);
        type3.setArea_Name("我的回答");
        typeList.add(type3);
        // Unlike the first two tabs, the third page uses a different fragment class, although it
        // still takes the category id the same way.
        fragments.add(FragmentMyAnswerList.newInstance(type3.getArea_Category_Id()));

        initTabs();
    }

    private void initTabs() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // Three pages are at most two positions apart, so a limit of 3 keeps every page attached.
        pager.setOffscreenPageLimit(3);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // onPageScrolled fires repeatedly while a page moves, and both branches set GONE, so the
        // right button stays hidden on every page, including position 1.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 1) {
                    tv_right.setVisibility(View.GONE);
                } else {
                    tv_right.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_orange));
        tabs.setTextColor(getResources().getColor(R.color.gray_txt));
        tabs.setSelectedTextColorResource(R.color.color_orange);
        tabs.setTypeface(null, Typeface.NORMAL);
        tabs.setShouldExpand(true);
        // dp is converted to pixels and truncated; at density 2.0, 15dp gives 30px, 8dp gives 16px
        // and 2dp gives 4px.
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
     * Pairs typeList titles with fragments pages by position; FragmentPagerAdapter asks getItem
     * only for positions its FragmentManager does not already hold.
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
                // The label text is the toggle state; text matching neither string makes the click
                // do nothing.
                if ("编辑".equals(tv_right.getText().toString())) {
                    tv_right.setText("取消");
                    tv_right.setTextColor(getResources().getColor(R.color.color_orange));
                    // The event goes to every subscriber of EventBusBean on the default bus,
                    // whichever tab is current; true accompanies the switch to "取消" and false the
                    // switch back.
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
