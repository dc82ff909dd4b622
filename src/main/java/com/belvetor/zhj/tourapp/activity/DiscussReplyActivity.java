/*
 * Shows one discussion topic with its paged answers. The topic id and title arrive as intent
 * extras, and each page request posts the shared UserTopicReplyJson query. The parsed reply
 * reaches mHandler, which fills both the answer list and the header (title, asker, avatar, answer
 * count). An answer's reply action opens a bottom dialog that launches the reply form for a
 * result, and the returned text is appended to that answer locally without reloading. The header
 * buttons answer or follow the topic, and both send users with userId 0 to the login screen first.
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
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.DiscussReplyListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.bean.DiscussReplyBean;
import com.belvetor.zhj.tourapp.bean.ReplyChildBean;
import com.belvetor.zhj.tourapp.bean.ReplyListData;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddFollowJson;
import com.belvetor.zhj.tourapp.jsonparams.AddUserTopicReport;
import com.belvetor.zhj.tourapp.jsonparams.UserTopicReplyJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * description:问题与回答
 */
public class DiscussReplyActivity extends BaseListActivity implements DiscussReplyListAdapter.OnChildReplyListener {

    private View topDiscussView;
    private DiscussReplyListAdapter adapter;
    /**
     * Answers shown by the adapter; mHandler clears or extends this list, and onActivityResult
     * appends child replies to its entries by position.
     */
    private List<DiscussReplyBean> drlList = new ArrayList<>();
    /**
     * 主题id
     */
    private int topicId;
    /**
     * 主题
     */
    private String topicTitle;
    /**
     * Reused query; every caller sets the page index and topic id before calling getData.
     */
    private UserTopicReplyJson param = new UserTopicReplyJson();
    private Button bt_reply, bt_attention;
    private TextView tv_as_title, tv_name, tv_count;
    private RoundImageView iv_photo;

    private AlertDialog replyDialog;
    private View replyView;
    private TextView tv_reply, tv_jubao, tv_cancel;

    /**
     * Uses the same arg1 codes as the topic list: 0 carries a ReplyListData, -3 means empty, -4
     * means last page, and anything else is a message string to toast. A null message shows the
     * error page.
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
                    ReplyListData data = (ReplyListData) msg.obj;
                    if (data != null) {
                        // The load-more check runs first and clears both flags, so a page is
                        // appended when both flags are set.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            drlList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        // The answer list may be null, but the header fields below are still
                        // refreshed from the same reply.
                        if (data.getListReplyInfo() != null) {
                            drlList.addAll(data.getListReplyInfo());
                            mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        // The count comes from the server total, not from drlList's size; for
                        // example, 5 gives "共5个回答" even while only the first page is loaded.
                        tv_count.setText("共" + data.getTopic_ReplyCount() + "个回答");
                        tv_as_title.setText(data.getTopic_Title());
                        tv_name.setText(data.getUser_Name());
                        // default_photo is passed as the fallback image for the asker's avatar.
                        PicassoImageLoader.setImageViewByUrl_df(DiscussReplyActivity.this, data.getUser_Avatar(),
                                iv_photo, R.mipmap.default_photo);
                    }
                } else if (msg.arg1 == -3) {
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    RecyclerViewStateUtils.setFooterViewState(DiscussReplyActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE,
                            LoadingFooter.State.TheEnd, null);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    /**
     * Handles follow results: for any non-null message, the text in obj is toasted whatever arg1
     * is.
     */
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {

            } else {
                if (msg.arg1 == 0) {

                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    /**
     * Handles report results and behaves the same as mHandler2.
     */
    private Handler mHandler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {

            } else {
                if (msg.arg1 == 0) {

                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    //上拉加载
    @Override
    protected void onLoadMore() {
        param.setPageIndex(pageIndex);
        param.setTopicId(topicId);
        getData(param);
    }

    //下拉刷新
    @Override
    protected void onRefresh() {
        param.setPageIndex(pageIndex);
        param.setTopicId(topicId);
        getData(param);
    }

    @Override
    protected void initMyView() {
        setTitle("问题");
        tv_right.setVisibility(View.INVISIBLE);
        // The content view is switched on here, before any data loads, so the header frame is in
        // place.
        setMyContentView();
        // The topic header is inflated into the top container. mHandler fills its title, name,
        // count and avatar views, and onClick handles its two buttons.
        topDiscussView = LayoutInflater.from(this).inflate(R.layout.top_discuss_layout, null);
        bt_reply = (Button) topDiscussView.findViewById(R.id.bt_reply);
        bt_reply.setOnClickListener(this);
        bt_attention = (Button) topDiscussView.findViewById(R.id.bt_attention);
        bt_attention.setOnClickListener(this);
        tv_as_title = (TextView) topDiscussView.findViewById(R.id.tv_title);
        tv_name = (TextView) topDiscussView.findViewById(R.id.tv_name);
        tv_count = (TextView) topDiscussView.findViewById(R.id.tv_count);
        iv_photo = (RoundImageView) topDiscussView.findViewById(R.id.iv_photo);
        ll_top.addView(topDiscussView);
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
        adapter = new DiscussReplyListAdapter(mRecyclerView, drlList, R.layout.list_item_discuss_reply);
        // The adapter calls onReply with a row position when a reply to an answer is requested.
        adapter.setOnChildReplyListener(this);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
    }

    /**
     * Builds a new dialog on each call, so its listeners capture the current position; the report
     * option is hidden.
     */
    private void initReplyDialog(final int position) {
        replyView = LayoutInflater.from(this).inflate(R.layout.dialog_reply_layout, null);
        tv_reply = (TextView) replyView.findViewById(R.id.tv_reply);
        tv_jubao = (TextView) replyView.findViewById(R.id.tv_jubao);
        tv_jubao.setVisibility(View.GONE);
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
                // Without a login, the dialog stays open and the login screen is started instead.
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(DiscussReplyActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DiscussReplyActivity.this, ReplyActivity.class);
                    // The answer's reply id travels under the "topicId" key with replyType 2.
                    // position is sent along so the result can be matched to the same row.
                    intent.putExtra("topicId", drlList.get(position).getReply_Id());
                    intent.putExtra("title", "回复");
                    intent.putExtra("replyType", 2);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, AppConfig.CHILD_REPLY);
                    replyDialog.dismiss();
                }
            }
        });
        // The dialog is anchored at the bottom of the window and uses the dialog_style animation.
        replyDialog = new AlertDialog.Builder(this).setView(replyView).create();
        Window window = replyDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        replyDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; position falls back to 0 when
        // the extra is absent.
        if (requestCode == AppConfig.CHILD_REPLY && data != null) {
            int position = data.getIntExtra("position", 0);
            // The child reply is built locally from the returned content and the logged-in user's
            // name, so it appears without refetching the page.
            ReplyChildBean bean = new ReplyChildBean();
            bean.setSecondReply_Content(data.getStringExtra("content"));
            bean.setSecondReply_UserName(MainApp.theApp.mLoginUtils.getUserInfo().getUser_Name());
            // A row with no child replies yet gets a new list; otherwise the reply is appended.
            // For example, an answer with 2 child replies shows 3 afterwards.
            if (drlList.get(position).getListSecReplyInfo() == null) {
                ArrayList<ReplyChildBean> rcbList = new ArrayList<>();
                rcbList.add(bean);
                drlList.get(position).setListSecReplyInfo(rcbList);
            } else {
                drlList.get(position).getListSecReplyInfo().add(bean);
            }
            // Notifies the inner adapter directly, while mHandler notifies the header/footer
            // wrapper.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // The topic id defaults to 0 and the title to null when the extras are absent; both feed
        // later requests and the reply button.
        topicId = getIntent().getIntExtra("topicId", 0);
        topicTitle = getIntent().getStringExtra("topicTitle");
    }

    @Override
    protected void initData() {
        param.setPageIndex(pageIndex);
        param.setTopicId(topicId);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page restarts at page 1 in refresh mode, so the answers are
        // reloaded from the start.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        param.setTopicId(topicId);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_reply:
                //回复
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Answers the topic itself with replyType 1. It is started without a result,
                    // so the list is not changed here.
                    Intent intent = new Intent(this, ReplyActivity.class);
                    intent.putExtra("topicId", topicId);
                    intent.putExtra("title", topicTitle);
                    intent.putExtra("replyType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.bt_attention:
                //关注
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The follow request pairs this topic id with the logged-in user's id.
                    AddFollowJson bean = new AddFollowJson();
                    bean.setTopicId(topicId);
                    bean.setUserid(MainApp.theApp.userId);
                    AddUserFollow(bean);
                }
                break;
        }
    }

    /**
     * Posts the serialized query as the form field "param" to the reply-list endpoint. Success is
     * parsed into mHandler, and a network failure shows the error page.
     */
    private void getData(UserTopicReplyJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETTOPICREPLYLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseDiscussReplyList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }

    /**
     * Follow request; a network failure only shows a toast, so the current page stays visible.
     */
    private void AddUserFollow(AddFollowJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERFOLLOW, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler2, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    /**
     * Report request; its result is toasted by mHandler3, and unlike follow, a network failure
     * replaces the page with the error view.
     */
    private void AddUserTopicReport(AddUserTopicReport bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERTOPICREPORT, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler3, jsonObject);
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
        initReplyDialog(position);
    }
}
