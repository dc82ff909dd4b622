/*
 * Shows one page after another of comments for a team and comment class fetched from
 * API.GETTEAMCOMMENTSLIST. BaseListActivity supplies the recycler view, pull-to-refresh frame,
 * pageIndex and the isRefresh and isLoadMore flags. initData, onRefresh and onLoadMore all send
 * the same param bean with the current pageIndex through getData. JSONDataParse turns each reply
 * into a Message for mHandler. mHandler either replaces or extends commentList depending on those
 * flags, or shows an empty view, an end footer or an error.
 */
package com.belvetor.zhj.tourapp.activity;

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
import com.belvetor.zhj.tourapp.adapter.CommentListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.bean.CommentBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.TeamCommentsJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseListActivity {

    private CommentListAdapter adapter;
    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * Reused for every page; teamId and commentsClass are set once in initData, and only pageIndex
     * changes later.
     */
    TeamCommentsJson param = new TeamCommentsJson();
    private int teamId, commentsClass;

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
        setTitle("全部评论");
        tv_right.setVisibility(View.INVISIBLE);
        // The adapter holds commentList itself, so adding to or clearing the list in mHandler
        // changes what it shows.
        adapter = new CommentListAdapter(mRecyclerView, commentList, R.layout.list_item_comment);
        // Wrapped to add header and footer rows; notifications go to this wrapper, not to the
        // inner adapter.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Both default to 0 when the opener does not pass them.
        teamId = getIntent().getIntExtra("teamId", 0);
        commentsClass = getIntent().getIntExtra("commentsClass", 0);
    }

    @Override
    protected void initData() {
        param.setTeamId(teamId);
        param.setCommentsClass(commentsClass);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Resets to page 1 with the refresh flag on, so the next success clears the list instead
        // of appending.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void getData(TeamCommentsJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETTEAMCOMMENTSLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCommentList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Any transport failure replaces the list with the error page.
                setErrorView();
            }
        });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else if (msg.arg1 == 0) {
                setMyContentView();
                // Resets the footer from its loading state before the new rows are shown.
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                // parseCommentList puts the page's comments in msg.obj when arg1 is 0.
                List<CommentBean> data = (List<CommentBean>) msg.obj;
                if (data != null) {
                    // A load-more page is appended: the flags are cleared here, so the refresh
                    // branch below is skipped, e.g. page 2 lands after page 1's rows.
                    if (isLoadMore) {
                        isLoadMore = false;
                        isRefresh = false;
                    }
                    if (isRefresh) {
                        // A refresh replaces the list and also ends the pull-to-refresh animation.
                        commentList.clear();
                        isLoadMore = false;
                        isRefresh = false;
                        mPtrFrame.refreshComplete();
                    }
                    commentList.addAll(data);
                    mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                }
            } else if (msg.arg1 == -3) {
                // -3 shows the empty page.
                setEmptyView();
            } else if (msg.arg1 == -4) {
                // -4 switches the footer to its end state so no further pages are requested.
                RecyclerViewStateUtils.setFooterViewState(CommentListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
            } else {
                // Any other code shows msg.obj as message text.
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });
}
