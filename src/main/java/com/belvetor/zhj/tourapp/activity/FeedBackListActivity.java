package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.FeedBackListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.bean.FeedBackBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.CommonQAJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表页面
 */
public class FeedBackListActivity extends BaseListActivity {
    private FeedBackListAdapter adapter;
    private List<FeedBackBean> mList = new ArrayList<>();
    CommonQAJson paramBean = new CommonQAJson();
    /**
     * Receives the parsed result of getData. arg1 is the status: 0 is a page of rows, -3 is no
     * data, -4 is no more pages, and anything else is a String in obj shown as a toast. A null
     * message shows the error page.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<FeedBackBean> data = (List<FeedBackBean>) msg.obj;
                    if (data != null) {
                        // A load-more page is appended to what is shown. Only a refresh clears the
                        // list first and closes the pull-to-refresh header.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            mList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        mList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    // 服务器不再返回数据了。
                    RecyclerViewStateUtils.setFooterViewState(FeedBackListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE,
                            LoadingFooter.State.TheEnd, null);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });


    @Override
    protected void onLoadMore() {
        // The same paramBean is serialized for every request; only its page index changes.
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    protected void onRefresh() {
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    protected void initMyView() {
        setTitle("常见问题列表");
        tv_right.setText("意见反馈");

        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);

        adapter = new FeedBackListAdapter(mRecyclerView, mList, R.layout.list_item_feedback);
        // The adapter is wrapped so RecyclerViewStateUtils can attach the loading footer.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying starts over at page 1 and flags a refresh, so the next success replaces the
        // list instead of appending to it.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, MyFeedbackActivity.class);
                startActivity(intent);
                break;

        }
    }

    private void getData() {
        RequestParams params = new RequestParams(this);
        // The whole request object travels as one JSON string under the "param" key.
        String param = FastJsonTools.toJson(paramBean);
        params.put("param", param);
        HttpRequest.post(API.GETCOMMONQALIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCommonQAList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Any failure, including one during load-more, replaces the list with the error
                // page.
                setErrorView();
            }
        });
    }
}
