/*
 * Base for the app's fragments, using the same base_layout frame as BaseActivity: a top bar, the
 * content area my_view and an EmptyLayout overlay. On the first onCreateView it inflates the frame
 * and binds the bar and overlay. It then inflates the subclass layout into my_view, calls
 * initView, and then lazyLoad, which by default calls initData. Later onCreateView calls return
 * that same view after detaching it from its old parent. The overlay setters, retry on tap and
 * per-instance HTTP task key work as in the activity, and tasks are dropped in onDestroy.
 */
package com.belvetor.zhj.tourapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.views.EmptyLayout;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.okhttp.HttpTaskHandler;
import com.belvetor.zhj.tourapp.okhttp.MyHttpCycleContext;

/**
 * fragment基类
 *
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener,MyHttpCycleContext{
    /** 顶部布局 */
    protected LinearLayout ll_top;
    /** 中间撑开布局 */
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

    /**
     * Kept across onCreateView calls and null only before the first one. That null check is what
     * makes the frame and content build once.
     */
    protected View view;

    /** 网络请求任务的key */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and reused, so initWidget and lazyLoad run only on the first
        // onCreateView.
        if (view == null){
            view = inflater.inflate(R.layout.base_layout, null);
            initWidget(view);
            lazyLoad();
        }else{
            // A View can have only one parent, and the framework adds the returned view to the new
            // container. So the view is first removed from the parent it was shown in before.
            ViewGroup parent = (ViewGroup)view.getParent();
            if (null != parent) {
                parent.removeView(view);
            }
        }
        return view;
    }
    /**
     * 初始化控件
     */
    private void initWidget(View view) {
        top = view.findViewById(R.id.top);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_left = (TextView) view.findViewById(R.id.iv_left);
        tv_title.setText("");
        iv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        my_view = (LinearLayout) view.findViewById(R.id.my_view);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.empty_layout);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingView();
                onErrorPagerClick();
            }
        });
        // Called last in initWidget, so initView always runs before lazyLoad and therefore before
        // initData.
        setAppContentView();
    }

    public  void setTitle(String title){
        tv_title.setText(title);
    }

    protected void setAppContentView(){
        // With a layout id of 0 no content is added and initView is skipped, but lazyLoad still
        // calls initData afterwards.
        if (getLayoutId() != 0 ) {
            // The host activity is the inflater's context. Because the root is null, the explicit
            // MATCH_PARENT params below size the content.
            View contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            my_view.addView(contentView,lp);
            initView(contentView);
        }
    }

    /**
     * By default this runs initData at once on the first onCreateView. A subclass may override it
     * to defer or skip that first load.
     */
    protected void lazyLoad(){
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * 初始化View
     * @param contentView
     */
    protected abstract void initView(View contentView);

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
     * 把加载页面去掉
     */
    public void setMyContentView(){
        mEmptyLayout.dismiss();
    }
    /**
     * 在页面显示加载
     */
    public void setLoadingView(){
        mEmptyLayout.setErrorType(2);
    }
    /**
     * 在setContentView之前调用
     */
    protected abstract void onBeforeSetContentLayout();

    /**
     * 读取数据得到数据
     */
    protected abstract void initData();

    /**
     * 加载错误时点击布局
     */
    protected abstract void onErrorPagerClick();

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached. A request
        // context taken before attach or after detach is therefore null.
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks are removed when the fragment is destroyed, not with its view: the view object is
        // kept for reuse, so a request started by initData still lands in it when it is shown again.
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
    }



}
