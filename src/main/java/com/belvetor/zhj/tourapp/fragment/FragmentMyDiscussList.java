/*
 * Shows the signed-in user's discussion entries as a paged list loaded from the server. initData
 * fills the shared UserQAJson with the user id, typeId as the QA class and the page index, and
 * getData posts it as JSON; onRefresh and onLoadMore reuse that same object and only update its
 * page index. The reply is parsed by JSONDataParse into mHandler, whose arg1 code decides whether
 * dbList is replaced, appended, emptied or left with an error toast. EventBus type-1 events switch
 * the adapter's mode and the bottom bar, so the registration in onCreate is matched by the
 * unregister in onDestroy.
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
import com.belvetor.zhj.tourapp.adapter.MyDiscussListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.DiscussBean;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.DeleteCollectJson;
import com.belvetor.zhj.tourapp.jsonparams.DeleteFollowJson;
import com.belvetor.zhj.tourapp.jsonparams.UserQAJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyDiscussList extends BaseListFragment {
    /**
     * Bundle key under which newInstance stores the list type and onCreate reads it back.
     */
    private static final String ARG_TYPE = "type";
    private MyDiscussListAdapter adapter;
    /**
     * Sent to the server as the QA class and also picks which parser getData applies to the reply:
     * 1 or 2.
     */
    private int typeId;
    private List<DiscussBean> dbList = new ArrayList<>();
    /**
     * Request body reused for every page; userid and qaClass are set once in initData and only
     * pageIndex changes afterwards.
     */
    private UserQAJson param = new UserQAJson();

    /**
     * Passes typeId through the arguments Bundle so it is still there when the system recreates
     * the fragment.
     */
    public static FragmentMyDiscussList newInstance(int typeId) {
        FragmentMyDiscussList f = new FragmentMyDiscussList();
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, typeId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was not built through newInstance.
        typeId = getArguments().getInt(ARG_TYPE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLoadMore() {
        // pageIndex is kept by the base class; copying it into param before each request is what
        // moves the server query to another page.
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onRefresh() {
        // Same request as load-more; whether the handler clears or appends is decided by isRefresh
        // and isLoadMore, not here.
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void initMyView() {
        top.setVisibility(View.GONE);
        adapter = new MyDiscussListAdapter(mRecyclerView, dbList, R.layout.list_item_my_discuss);
        // The item adapter is wrapped so the list can carry a loading footer, which is why data
        // changes are notified on the wrapper.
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
                // position is used as an index into dbList, the same list the adapter was built
                // with.
                intent.putExtra("topicId", dbList.get(position).getTopic_Id());
                intent.putExtra("topicTitle",dbList.get(position).getTopic_Title());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        // Set once here; later pages reuse these values and only overwrite the page index.
        param.setUserid(MainApp.theApp.userId);
        param.setQaClass(typeId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Going back to page 1 in refresh mode makes the handler clear dbList before adding the
        // new results instead of appending them.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * Called by EventBus on the main thread; only type 1 is handled, with mode true showing the
     * bottom bar and false hiding it.
     */
    public void onEventMainThread(EventBusBean event) {
        if(event != null && event.type == 1){
            adapter.setMode(event.mode);
            if(event.mode){
                ll_bottom.setVisibility(View.VISIBLE);
            }else {
                ll_bottom.setVisibility(View.GONE);
            }
        }
    }
    /**
     * handler处理数据
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A null message is treated as a failed load and shows the error page.
            if (msg == null) {
                setErrorView();
                return false;
            }
            if (msg.arg1 == 0) {
                setMyContentView();
                RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                // On success the parsers put the page as a List<DiscussBean> in obj.
                List<DiscussBean> data = (List<DiscussBean>) msg.obj;
                if (null != data) {
                    // Clearing both flags here means a load-more result is always appended, even
                    // when isRefresh was also set. Example: isRefresh=true, isLoadMore=false
                    // clears the old rows first; isLoadMore=true with either value of isRefresh
                    // just appends.
                    if (isLoadMore) {
                        isLoadMore = false;
                        isRefresh = false;
                    }
                    if (isRefresh) {
                        dbList.clear();

                        isLoadMore = false;
                        isRefresh = false;
                        mPtrFrame.refreshComplete();
                    }
                    // Runs in both cases, so after a refresh dbList holds only the new page.
                    dbList.addAll(data);
                    mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                }
            } else if (msg.arg1 == -3) {
                // 第一页数据为空
                if (isRefresh) {
                    // Old rows are cleared only when the request was a refresh; the empty view is
                    // shown either way.
                    dbList.clear();
                    mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                }
                endRefresh();
                setEmptyView();
            } else if (msg.arg1 == -4) {
                // 没有更多数据了
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
            } else {
                // 请求出错信息
                endRefresh();
                // Any other code is an error whose message text arrives in obj.
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    /**
     * Sends bean serialized to JSON as the single form field "param" to the user QA list endpoint.
     */
    private void getData(UserQAJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETUSERQALIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The parser is chosen by typeId; only 1 and 2 have one.
                if(typeId == 1){
                    JSONDataParse.parseMyQAList(mHandler, jsonObject);
                }else if(typeId == 2){
                    JSONDataParse.parseMyQAList2(mHandler, jsonObject);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On a network failure the pull-to-refresh is stopped and the error page is shown.
                endRefresh();
                setErrorView();
            }
        });
    }
    private DeleteFollowJson delparam = new DeleteFollowJson();
    /**
     * Posts a delete request in the same single "param" form and routes the parsed reply to
     * mDelHandler.
     */
    private void deleteCollection(DeleteCollectJson bean){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.DELETEUSERFOLLOW, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseDelFollow(mDelHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A request failure only shows a toast; the list is left as it was.
                MainApp.theApp.mToastor.showToast( "网络不稳定！");
            }
        });
    }

    private Handler mDelHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                MainApp.theApp.mToastor.showToast("网络不稳定！");
                return false;
            }
            // On success the server message is shown and the list reloads from page 1 in refresh
            // mode, so the removed entry disappears.
            if (msg.arg1 == 0) {
                MainApp.theApp.mToastor.showToast((String)msg.obj);
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                onRefresh();
            } else {
                MainApp.theApp.mToastor.showToast((String)msg.obj);
            }
            return false;
        }
    });
}
