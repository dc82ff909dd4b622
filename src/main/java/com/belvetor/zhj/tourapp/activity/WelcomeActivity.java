/*
 * Shows a splash image that shrinks into place, then after 1.5 seconds opens either the first-use
 * pager or the main tab screen and closes itself. The choice depends on a first-use flag read from
 * MainApp's login utilities, and that flag is written before the pager opens. The delayed jump is
 * posted on a Handler that onDestroy clears, so leaving early cancels it.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.belvetor.zhj.tourapp.MainTabActivity;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    private ImageView iv_icon;
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.ac_welcome_layout;
    }

    @Override
    protected void initView(View view) {
        // Hides the inherited top view on this screen.
        top.setVisibility(View.GONE);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        setMyContentView();
        iv_icon.setImageResource(R.mipmap.welcome);
        AnimatorSet set = new AnimatorSet();
        // Both axes run the same keyframes together, so the image shrinks evenly from 1.5 times
        // its size to 1.
        set.playTogether(ObjectAnimator.ofFloat(iv_icon, "scaleX", 1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f),
                ObjectAnimator.ofFloat(iv_icon, "scaleY", 1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f));
        set.setDuration(1200).start();
        // The 1500 ms delay is longer than the 1200 ms animation, so the shrink finishes before
        // the next screen opens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 0 means no first-use value is stored yet. Writing 1001 before leaving means
                // every later launch, with any value other than 0, goes straight to
                // MainTabActivity.
                if (MainApp.theApp.mLoginUtils.getFirstUse() == 0) {
                    MainApp.theApp.mLoginUtils.saveFirstUse(1001);
                    //打开第一次使用viewpager
                    Intent intent = new Intent(WelcomeActivity.this, FirstUseViewPagerActivity.class);
                    startActivity(intent);
                    // Finishing keeps the back button from returning to the splash screen.
                    finish();
                } else {
                    //直接打开主界面
                    Intent intent = new Intent(WelcomeActivity.this, MainTabActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, 1500L);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending Runnable stops navigation from firing after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

}
