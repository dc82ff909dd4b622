/*
 * Shows the current user's question-and-answer entries for one category as a paged list, and opens
 * the discussion screen for a tapped entry. newInstance stores the category in the arguments, and
 * onCreate reads it back. initData fills the shared request object with user id, category and
 * page, then getData posts it as JSON. The parsed reply arrives in mHandler, which switches the
 * screen between content, empty, end-of-list and error states and merges rows into mbList. Refresh
 * and load-more reuse the same request object and change only its page index.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.content.Intent;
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
import com.belvetor.zhj.tourapp.activity.DiscussReplyActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.adapter.MyAnswerListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.MyAnswerBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.UserQAJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyAnswerList extends BaseListFragment {
    private static final String ARG_TYPE = "type";
    private int typeId;

    /**
     * The category id goes into the arguments bundle rather than a field, so it is still there
     * when the system recreates the fragment with its no-argument constructor.
     */
    public static FragmentMyAnswerList newInstance(int typeId) {
        FragmentMyAnswerList f = new FragmentMyAnswerList();
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, typeId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, which is what sets the arguments
        // bundle.
        typeId = getArguments().getInt(ARG_TYPE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLoadMore() {
        // Sends whatever pageIndex currently holds, so whoever triggers a load sets the page
        // first; for example, onErrorPagerClick sets it to 1.
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onRefresh() {
        param.setPageIndex(pageIndex);
        getData(param);
    }

    private List<MyAnswerBean> mbList = new ArrayList<>();
    /**
     * One request object serves every page: initData sets user and category once, and later loads
     * only overwrite the page index.
     */
    private UserQAJson param = new UserQAJson();
    private MyAnswerListAdapter adapter;

    @Override
    protected void initMyView() {
        top.setVisibility(View.GONE);
        adapter = new MyAnswerListAdapter(mRecyclerView, mbList, R.layout.list_item_my_answer);
        // The RecyclerView shows this header/footer wrapper, not the inner adapter, which is why
        // the handler announces data changes on the wrapper.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(getActivity(), DiscussReplyActivity.class);
                // Reads the tapped row from mbList by its position rather than from the data
                // argument.
                intent.putExtra("topicId", mbList.get(position).getReply_Topic_Id());
                intent.putExtra("topicTitle", mbList.get(position).getTopic_Title());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        param.setUserid(MainApp.theApp.userId);
        param.setQaClass(typeId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page restarts as a page-1 refresh, so the handler clears the old
        // rows before adding the new ones.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    /**
     * Decodes arg1 as follows: 0 means obj holds the rows, -3 means there are no entries, -4 means
     * there are no more pages, and any other value means obj is a message string to toast. A null
     * message shows the error view.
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
                    List<MyAnswerBean> data = (List<MyAnswerBean>) msg.obj;
                    if (data == null) {

                    } else {
                        // A load-more clears both flags, which skips the clearing branch below and
                        // appends the page. A refresh clears mbList first and ends the
                        // pull-to-refresh animation. The first load has neither flag set and
                        // simply appends. For example, 10 old rows plus a 10-row page give 10 rows
                        // after a refresh and 20 after a load-more.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            mbList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        mbList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    // Switches the footer to its end state, passing AppConfig.DEFAULT_SIZE as the
                    // size argument.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            mRecyclerView,
                            AppConfig.DEFAULT_SIZE,
                            LoadingFooter.State.TheEnd,
                            null);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false lets the message fall through to Handler's own handleMessage as
            // well.
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Serialises the request bean to JSON and sends it in the single form field "param". On
     * success the reply goes through parseMyQAList3 to mHandler. On failure the error view is
     * shown directly, without going through the handler.
     */
    private void getData(UserQAJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETUSERQALIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseMyQAList3(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }
}
