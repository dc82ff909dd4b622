/*
 * Settings screen that empties Glide's image caches, opens the feedback list, or logs the user
 * out, all from one click handler. initView makes the activity the click listener of each row and
 * button, so onClick must have a case for every one of those view ids.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

public class SettingActivity extends BaseActivity {

    private RelativeLayout rl_clear_memory;
    private RelativeLayout rl_feedback;
    private UIRippleButton bt_exit;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_settings_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("设置");
        // This screen has no right-hand title action, so that view is removed from the layout.
        tv_right.setVisibility(View.GONE);
        setMyContentView();
        rl_clear_memory = (RelativeLayout) view.findViewById(R.id.rl_clear_memory);
        rl_clear_memory.setOnClickListener(this);

        rl_feedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        rl_feedback.setOnClickListener(this);

        bt_exit = (UIRippleButton) view.findViewById(R.id.bt_exit);
        bt_exit.setOnClickListener(this);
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
            case R.id.rl_clear_memory:// 清除缓存
                // Glide needs clearDiskCache called off the main thread and clearMemory called on
                // it, so the disk clearing runs on a new background thread. The success toast
                // therefore appears before the disk cache has finished clearing.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Glide.get(getApplicationContext()).clearDiskCache();
                    }
                }).start();
                Glide.get(getApplicationContext()).clearMemory();
                MainApp.theApp.mToastor.showToast("清除缓存成功");
                break;
            case R.id.rl_feedback:// 意见反馈
                Intent intent = new Intent(this, FeedBackListActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_exit:// 退出登录
                MainApp.theApp.mLoginUtils.exitLogin();
                finish();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
