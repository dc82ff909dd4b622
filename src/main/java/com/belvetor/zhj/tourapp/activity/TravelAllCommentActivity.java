/*
 * Paged list of all replies to one travel share, chosen by the "travelShareId" intent extra.
 * BaseListActivity supplies the paging state (pageIndex, isRefresh, isLoadMore) and the
 * pull-to-refresh and footer views. Each refresh, load-more or retry copies pageIndex into
 * paramBean and calls getData. The response is parsed onto mHandler, which replaces commentList on
 * a refresh or appends to it otherwise, and sets the footer to its normal or end state.
 * initReplyDialog builds a bottom sheet for replying to one comment, sending a signed-out user to
 * login first.
 */
package com.belvetor.zhj.tourapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.TravelAllCommentListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.bean.TravelAllCommentBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.UserTravelReplyJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

public class TravelAllCommentActivity extends BaseListActivity implements TravelAllCommentListAdapter.OnChildReplyListener {

    private List<TravelAllCommentBean> commentList = new ArrayList<>();
    private TravelAllCommentListAdapter adapter;
    private TextView tv_reply;
    private TextView tv_jubao;
    private TextView tv_cancel;
    private AlertDialog replyDialog;
    private View replyView;

    private int travelShareId;

    /**
     * One request body is reused for every page. travelId is set once in initData, and afterwards
     * only the page index changes.
     */
    UserTravelReplyJson paramBean = new UserTravelReplyJson();

    @Override
    protected void onLoadMore() {
        // pageIndex comes from BaseListActivity and is copied here so the next request asks for
        // that page.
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
        setTitle("全部回复");
        tv_right.setVisibility(View.INVISIBLE);
        // 添加分割线
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
        adapter = new TravelAllCommentListAdapter(mRecyclerView, commentList, R.layout.list_item_discuss_reply);
        adapter.setOnChildReplyListener(this);
        // The comment adapter is wrapped so a loading footer can be attached; data changes are
        // therefore announced through the wrapper.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
    }

    /**
     * Each call inflates a new view and dialog bound to the given comment position. The dialog is
     * shown at the bottom of the window with the dialog_style animation.
     */
    private void initReplyDialog(final int position) {
        replyView = LayoutInflater.from(this).inflate(R.layout.dialog_reply_layout, null);
        tv_reply = (TextView) replyView.findViewById(R.id.tv_reply);
        tv_jubao = (TextView) replyView.findViewById(R.id.tv_jubao);
        tv_cancel = (TextView) replyView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyDialog.dismiss();
            }
        });
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A userId of 0 is treated as signed out: the login screen opens and the dialog
                // stays up.
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(TravelAllCommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TravelAllCommentActivity.this, ReplyActivity.class);
                    // ReplyActivity gets the reply id of the chosen comment, reply type 2 and the
                    // comment's position. Its result returns under AppConfig.CHILD_REPLY.
                    intent.putExtra("topicId", commentList.get(position).getTravelReply_Id());
                    intent.putExtra("title", "回复");
                    intent.putExtra("replyType", 2);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, AppConfig.CHILD_REPLY);
                    replyDialog.dismiss();
                }

            }
        });

        replyDialog = new AlertDialog.Builder(this).setView(replyView).create();
        Window window = replyDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        replyDialog.show();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        travelShareId = getIntent().getIntExtra("travelShareId", 0);
    }

    @Override
    protected void initData() {
        paramBean.setTravelId(travelShareId);
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page starts over at page 1 in refresh mode, so the handler
        // clears the list before adding the result.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<TravelAllCommentBean> travel = (List<TravelAllCommentBean>) msg.obj;
                    if (travel != null) {

                        // This is checked before isRefresh, so if both flags are set, load-more
                        // wins: both become false, the refresh block is skipped, and the page is
                        // appended instead of replacing the list.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            // A refresh drops the old rows and ends the pull-to-refresh animation
                            // before the new page is added.
                            commentList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        commentList.addAll(travel);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    // -4 marks the last page, so the footer switches to TheEnd, with
                    // AppConfig.DEFAULT_SIZE passed along. Any other code shows obj as a toast.
                    RecyclerViewStateUtils
                            .setFooterViewState(TravelAllCommentActivity.this, mRecyclerView,
                                    AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    private void getData() {
        RequestParams params = new RequestParams(this);
        // Posts paramBean as JSON in the "param" field. Success goes through
        // parseTravelCommentsList to mHandler; a transport failure shows the error view.
        String param = FastJsonTools.toJson(paramBean);
        params.put("param", param);
        HttpRequest.post(API.GETTRAVELREPLYLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseTravelCommentsList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }

    @Override
    public void onReply(int position) {
    }

}
