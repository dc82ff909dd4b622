package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvetor.zhj.mylibrary.views.HackyViewPager;
import com.belvetor.zhj.tourapp.MainTabActivity;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;

/**
 * 显示APP 3张图，第一次打开
 */
public class FirstUseViewPagerActivity extends BaseActivity {
    private HackyViewPager mViewPager;
    private SamplePagerAdapter adapter;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_first_use_layout;
    }

    @Override
    protected void initView(View view) {
        // Hides the title bar so the pager fills the screen.
        top.setVisibility(View.GONE);
        setMyContentView();
        mViewPager = (HackyViewPager) view.findViewById(R.id.view_pager);
        adapter = new SamplePagerAdapter();
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Array order is page order, and the last entry is the only page whose tap leaves this screen.
     */
    private int[] imgs = {R.mipmap.welcome1, R.mipmap.welcome2, R.mipmap.welcome3};

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {

    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            ImageView photoView = new ImageView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a tap on the last page opens MainTabActivity. Earlier pages just swipe.
                    // A transition of (0, 0) turns off the animation, and finish keeps this screen
                    // out of the back stack.
                    if (position == imgs.length - 1) {
                        Intent intent = new Intent(FirstUseViewPagerActivity.this, MainTabActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            });
            photoView.setImageResource(imgs[position]);
            // Add the image view to the ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object from instantiateItem is the ImageView itself, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A plain identity check works because the page view and its key are the same object.
            return view == object;
        }
    }
}
