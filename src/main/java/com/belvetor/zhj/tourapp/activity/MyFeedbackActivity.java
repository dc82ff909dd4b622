/*
 * Shows the current user's feedback entries in a paged, pull-to-refresh list and lets the user
 * post new feedback. getData serializes paramBean and posts it to the feedback-list endpoint, then
 * passes the JSON and mHandler to JSONDataParse, and mHandler applies the result. The isRefresh
 * and isLoadMore flags tell mHandler whether to replace or append to mList before it notifies the
 * header/footer wrapper adapter. Pull-to-refresh, the error page and a successful post all reset
 * to page 1 in refresh mode, while scrolling to the end advances pageIndex in load-more mode.
 * addFeedBack posts the typed text, and mHandler2 reloads the list when the server answers with
 * code 0.
 */
package com.belvetor.zhj.tourapp.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.EndlessRecyclerOnScrollListener;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.views.EmptyLayout;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.MyFeedbackListAdapter;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.MyFeedbackBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddFeekBackJson;
import com.belvetor.zhj.tourapp.jsonparams.FeekBackJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackActivity extends BaseActivity {

    /**
     * 意见反馈
     */
    private EditText et_comment;
    private UIRippleButton bt_send;
    private MyFeedbackListAdapter adapter;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_feedback_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("意见反馈");
        tv_right.setVisibility(View.GONE);
        setMyContentView();

        // Both handlers read mEmptyLayout, mPtrFrame and mRecyclerView, so these must be assigned
        // before any response is handled.
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.empty_layout);
        setMyContentView();
        initRefreshView(view);
        setupRecyclerView(view);

        et_comment = (EditText) findViewById(R.id.et_comment);
        bt_send = (UIRippleButton) findViewById(R.id.bt_send);
        // The send button reports to this activity's onClick, where the R.id.bt_send case reads
        // the text box.
        bt_send.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the page index changes in later requests, so the user id set here stays in
        // paramBean for every list request.
        paramBean.setPageIndex(pageIndex);
        paramBean.setUserId(MainApp.theApp.userId);
        getData();
    }

    @Override
    protected void onErrorPagerClick() {
        // Refresh mode with page 1 makes mHandler clear mList before adding the answer, so stale
        // pages are dropped; mHandler2 reuses this after a successful post.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send://发表评论
                String content = et_comment.getText().toString();
                // An empty entry only shows a toast, and no request is sent.
                if(StrUtil.isEmpty(content)){
                    MainApp.theApp.mToastor.showToast("请输入您的高见");
                } else {
                    AddFeekBackJson param = new AddFeekBackJson();
                    param.setFeekBack_Question(content);
                    param.setFeekBack_User_Id(MainApp.theApp.userId);
                    // The request body carries only the typed text and the current user id.
                    addFeedBack(param);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /*--------------------------------------------------------------------------------------------*/
    /**
     * 下拉刷新等设置
     * @param view
     */
    private void initRefreshView(View view) {
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // These are the same steps as onErrorPagerClick, so a pull and a tap on the error
                // page load identically.
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                paramBean.setPageIndex(pageIndex);
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list content cannot be pulled down any
                // further, that is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The padding is 15 dp above and 10 dp below the spinner, converted to pixels for this
        // screen.
        header.setPadding(0, DensityUtils.dip2px(this, 15), 0, DensityUtils.dip2px(this, 10));
        header.setPtrFrameLayout(mPtrFrame);
        // The spinner stays at least 500 ms even if the answer comes sooner, and the header takes
        // 1000 ms to close.
        mPtrFrame.setLoadingMinTime(500);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // With false, the refresh starts when the finger is released rather than while still
        // pulling.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    private void setupRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // The adapter shares the mList instance, so mHandler changes the list in place and
        // notifies the wrapper adapter instead of replacing the adapter's data.
        adapter = new MyFeedbackListAdapter(mRecyclerView, mList, R.layout.list_item_my_feedback);
        // The inner adapter is wrapped so a loading footer can be shown under the items; all later
        // notifications go to this wrapper.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

    }
    /*--------------------------------------------------------------------------------------------*/

    /**
     *  数据及页码
     */
    protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    protected int pageIndex = 1;//当前页
    protected boolean isRefresh;//是否是下拉刷新
    protected boolean isLoadMore;//是否是加载更多

    /**
     *  获取列表数据
     */
    private List<MyFeedbackBean> mList = new ArrayList<MyFeedbackBean>();

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // A footer in Loading state means a request is in flight, and TheEnd is set by
            // mHandler on code -4; in both cases no further page is requested.
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                return;
            }

            isRefresh = false;
            isLoadMore = true;
            // pageIndex is advanced before the request and rolled back if it fails, so the next
            // scroll asks for the same page again.
            pageIndex++;
            paramBean.setPageIndex(pageIndex);
            getData();
        }
    };

    /**
     *  列表参数
     */
    FeekBackJson paramBean = new FeekBackJson();

    /**
     * 下拉刷新视图
     */
    protected PtrClassicFrameLayout mPtrFrame;
    /**
     * 加载无数据，网络失败等
     */
    protected EmptyLayout mEmptyLayout;
    /**
     *  列表视图
     */
    protected RecyclerView mRecyclerView;

    /**
     * 加载数据
     */
    private void getData() {
        RequestParams params = new RequestParams(this);
        // The bean is serialized at call time, so it carries the current pageIndex; after two
        // load-more scrolls it asks for page 3.
        String param = FastJsonTools.toJson(paramBean);
        params.put("param", param);
        HttpRequest.post(API.GETFEEKBACKLIST, params,
                new JsonHttpRequestCallback() {

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        JSONDataParse.parseMyFeedbackList(mHandler,
                                jsonObject);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // A failed load-more keeps the loaded list; any other network failure
                        // shows error type 1, the same state used when the handler gets a null
                        // message.
                        if (isLoadMore) {
                            isLoadMore = false;
                            pageIndex--;
                            return;
                        }
                        mEmptyLayout.setErrorType(1);
                        if (isRefresh) {
                            isRefresh = false;
                            // Closing the header here keeps the refresh spinner from staying up
                            // after a failed pull.
                            mPtrFrame.refreshComplete();
                        }
                    }
                });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                // A null message shows error type 1, the same type used for a network failure in
                // getData.
                mEmptyLayout.setErrorType(1);
            } else {
                if (msg.arg1 == 0) {
                    // Code 0 sets type 4 and returns the footer to Normal, so a later scroll can
                    // request the next page.
                    mEmptyLayout.setErrorType(4);

                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<MyFeedbackBean> data = (List<MyFeedbackBean>) msg.obj;
                    if (data != null) {
                        // Load-more only clears the flags, and the new page is appended below the
                        // rows already shown.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        // A refresh clears the list first. For example, a refresh with 10 items
                        // leaves 10 rows, and a following load-more of 10 more leaves 20.
                        if (isRefresh) {
                            mList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        mList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if(msg.arg1 == -3) {
                    // Code -3 empties the list and shows error type 3 in place of the rows.
                    mList.clear();
                    mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    mEmptyLayout.setErrorType(3);
                } else if(msg.arg1 == -4) {//没有更多数据
                    // Code -4 marks the footer TheEnd, which makes onLoadNextPage ignore further
                    // scrolls until the footer changes.
                    RecyclerViewStateUtils.setFooterViewState(MyFeedbackActivity.this, mRecyclerView,AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    // Any other code shows msg.obj as a toast, so these messages are expected to
                    // carry a String.
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
                // A refresh answered without data still closes the pull-to-refresh header.
                if (isRefresh) {
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     *  添加反馈
     * @param bean
     */
    private void addFeedBack(AddFeekBackJson bean) {
        RequestParams params = new RequestParams(this);
        // The new entry is serialized the same way as the list query, as JSON under the "param"
        // key.
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERFEEKBACK, params,
                new JsonHttpRequestCallback() {

                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // The parse result goes to mHandler2, not mHandler, so posting feedback
                        // never changes the list directly.
                        JSONDataParse.parseSuccess(mHandler2,
                                jsonObject);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                    }
                });
    }

    private Handler mHandler2 = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                MainApp.theApp.mToastor.showToast("评论失败");
            } else {
                // On success the input is cleared and the list reloads from page 1, which brings
                // in the new entry.
                if (msg.arg1 == 0) {
                    et_comment.setText("");
                    onErrorPagerClick();//重新加载数据
                }
                // The server message is shown for every non-null answer, success included.
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });
}
