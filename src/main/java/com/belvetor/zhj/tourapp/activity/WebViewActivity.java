/*
 * Shows a web page: initView sets the title from extra "title", initData loads the URL from extra
 * "content", and the left icon closes the screen.
 */
package com.belvetor.zhj.tourapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;

/**
 * 网页：显示调用者给出的链接（extra "content"）和标题（extra "title"）
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_webview_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle(getIntent().getStringExtra("title"));
        tv_right.setVisibility(View.GONE);
        setMyContentView();
        webView = (WebView) view.findViewById(R.id.webview);
        // A plain WebViewClient keeps link clicks loading inside this WebView instead of passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // webView is assigned in initView, so initView must have run before this.
        webView.loadUrl(getIntent().getStringExtra("content"));
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the left icon is handled; clicks on other views do nothing.
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
