/*
 * Shows the comments for the user id held by MainApp, filtered by the type passed to newInstance,
 * as a paged pull-to-refresh list. initData fills one reused UserCommentsJson with the user id,
 * comment class and page index; after that, onRefresh and onLoadMore only update pageIndex before
 * getData posts it. The JSON reply goes through JSONDataParse to mHandler, which replaces the rows
 * on refresh, appends them on load-more, or switches to the empty, end-of-list or error state.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.adapter.CommentListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.bean.CommentBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.UserCommentsJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

public class FragmentCommentList extends BaseListFragment {
    private static final String ARG_TYPE = "type";

    private List<CommentBean> commentList = new ArrayList<>();
    private CommentListAdapter adapter;
    private int typeId;
    private UserCommentsJson param = new UserCommentsJson();

    public static FragmentCommentList newInstance(int typeId) {
        FragmentCommentList f = new FragmentCommentList();
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, typeId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // typeId is later sent as the comments class in initData.
        typeId = getArguments().getInt(ARG_TYPE);
    }

    @Override
    protected void onLoadMore() {
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onRefresh() {
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void initMyView() {
        top.setVisibility(View.GONE);
        // The content view is shown at once, before any data has arrived.
        setMyContentView();
        adapter = new CommentListAdapter(mRecyclerView, commentList, R.layout.list_item_comment);
        // mHandler notifies this wrapper, which also holds the loading footer.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        final SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        param.setUserid(MainApp.theApp.userId);
        // The user id and class are set only here and are reused by every later page request.
        param.setCommentsClass(typeId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Page 1 in refresh mode, so the handler clears the current rows before adding the first
        // page again.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Serializes the bean into the form field "param". A reply is parsed into messages for
     * mHandler; a failure stops the refresh indicator and shows the error view.
     */
    private void getData(UserCommentsJson bean){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param",param);
        HttpRequest.post(API.GETUSERCOMMENTSLIST, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseMyCommentList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                endRefresh();
                setErrorView();
            }
        });
    }

    // arg1: 0 = data, -3 = no data at all, -4 = no more pages
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView,
                            LoadingFooter.State.Normal);
                    List<CommentBean> data = (List<CommentBean>) msg.obj;
                    if (data != null) {
                        // Load-more clears both flags so the refresh branch is skipped and the new
                        // page is appended after the existing comments.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        // Refresh swaps the old rows for the new page and ends the pull indicator;
                        // on the first load, with neither flag set, the data is only appended.
                        if (isRefresh) {
                            commentList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        commentList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    // Stale rows are cleared only during refresh; during load-more the loaded rows
                    // stay behind the empty view.
                    if (isRefresh) {
                        commentList.clear();
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    endRefresh();
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    // Marks the footer as the end of the list and leaves the rows unchanged.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                            AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    // Other codes carry a String message in msg.obj that is shown as a toast.
                    endRefresh();
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });
}
