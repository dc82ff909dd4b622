/*
 * Base screen for the app's activities. onCreate sets a shared frame, base_layout, with a top bar,
 * a content area my_view and an EmptyLayout overlay. It then inflates the subclass layout into
 * my_view and calls initView and initData. Subclasses switch the overlay with setLoadingView,
 * setErrorView, setEmptyView and setMyContentView. A tap on the overlay shows loading and calls
 * onErrorPagerClick to retry. The activity also serves as the MyHttpCycleContext for its requests
 * under HTTP_TASK_KEY. In onDestroy it drops those tasks and finishes itself in the
 * ActivityManager it joined in onCreate.
 */
package com.belvetor.zhj.tourapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.ActivityManager;

import com.belvetor.zhj.mylibrary.views.EmptyLayout;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.okhttp.HttpTaskHandler;
import com.belvetor.zhj.tourapp.okhttp.MyHttpCycleContext;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,MyHttpCycleContext {
    /** 顶部布局 */
    protected LinearLayout ll_top;
    protected View top;
    /** 右边文本按钮 */
    protected TextView tv_right;
    /** 中间标题 */
    protected TextView tv_title;
    /** 左边文本按钮 */
    protected TextView iv_left;
    /** 中间内容布局 */
    protected LinearLayout my_view;

    protected EmptyLayout mEmptyLayout;

    /** 网络请求任务的key */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so none of the frame's views exist yet and a subclass must
        // not touch ll_top, tv_title or my_view here.
        onBeforeSetContentLayout();//在setContentView之前的操作
        setContentView(R.layout.base_layout);
        ActivityManager.getActivityManager().addActivity(this);
        // initWidget must run before setAppContentView, because setAppContentView adds the content
        // into my_view and would hit a null my_view otherwise.
        initWidget();
        setAppContentView();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        top = findViewById(R.id.top);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_left = (TextView) findViewById(R.id.iv_left);
        tv_title.setText("");
        // Both bar buttons report to this activity's onClick, which each concrete subclass must
        // supply as a View.OnClickListener.
        iv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        my_view = (LinearLayout) findViewById(R.id.my_view);
        mEmptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingView();
                onErrorPagerClick();
            }
        });
    }

    /**
     * Overloads the framework setTitle(CharSequence). A String argument selects this one, which
     * writes into the bar's tv_title rather than the window title.
     */
    public  void setTitle(String title){
        tv_title.setText(title);
    }

    protected void setAppContentView(){
        // A layout id of 0 means no content. Nothing is inflated, and neither initView nor
        // initData runs.
        if (getLayoutId() != 0 ) {
            View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            // Inflating with a null root drops the layout's own root params, so explicit
            // MATCH_PARENT params decide the content's size inside my_view.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            my_view.addView(contentView,lp);
            initView(contentView);
            // initData runs after initView, so it can fill views that are already bound.
            initData();
        }
    }

    /**
     * 使页面变为空数据
     */
    public void setEmptyView() {
        mEmptyLayout.setErrorType(3);
    }
    /**
     * 使页面变为错误状态
     */
    public void setErrorView() {
        mEmptyLayout.setErrorType(1);
    }

    /**
     * 大体布局加载完成
     */
    public void setMyContentView(){
        mEmptyLayout.dismiss();
    }

    /**
     * 页面显示加载
     */
    public void setLoadingView(){
        mEmptyLayout.setErrorType(2);
    }

    /**
     * 加载错误时点击布局
     */
    protected abstract void onErrorPagerClick();

    /**
     * 初始化View
     * @param contentView
     */
    protected abstract void initView(View contentView);

    /**
     * 得到展示布局view
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 读取数据得到数据
     */
    protected abstract void initData();
    /**
     * 在setContentView之前调用
     */
    protected abstract void onBeforeSetContentLayout();

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same key that getHttpTaskKey hands out is passed to HttpTaskHandler.removeTask, so
        // requests made for this activity are removed with it.
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
        // Pairs with addActivity in onCreate.
        ActivityManager.getActivityManager().finishActivity(this);
    }
}
