/*
 * Shows the current user's collected strategies as a server-paged list and lets the user delete
 * selected entries. initData fills a shared UserCollectJson, and getData posts it.
 * JSONDataParse.parseStrategyCollection hands the reply to mHandler, which appends rows, replaces
 * them, or shows an empty, end or error state according to Message.arg1. An EventBus event of type
 * 1 toggles selection mode and the bottom bar. Confirming deletion posts the selected collect ids,
 * and mDelHandler then reloads from page 1. The fragment must be built through newInstance,
 * because onCreate reads its argument bundle.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.TravelStrategyDetailActivity;
import com.belvetor.zhj.tourapp.adapter.MyCollectionStrategyListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.StrategyBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.DeleteCollectJson;
import com.belvetor.zhj.tourapp.jsonparams.UserCollectJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyStrategyList extends BaseListFragment{

    /**
     * Bundle key under which newInstance stores the collect class id that onCreate reads back.
     */
    private static final String ARG_TYPE="type";
    private int typeId;
    /**
     * Backing list handed to the adapter by reference. The handlers mutate it in place and then
     * notify the wrapper adapter, so assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<StrategyBean> sbList = new ArrayList<>();
    private MyCollectionStrategyListAdapter adapter;
    /**
     * One request object is reused for every page fetch. initData sets the user id and collect
     * class, and later loads change only the page index.
     */
    private UserCollectJson param = new UserCollectJson();

    /**
     * Putting the type into the arguments bundle, rather than a constructor, lets Android restore
     * it when it re-creates the fragment.
     */
    public static FragmentMyStrategyList newInstance(int typeId) {
        FragmentMyStrategyList f=new FragmentMyStrategyList();
        Bundle b= new Bundle();
        b.putInt(ARG_TYPE, typeId);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without newInstance, because getArguments() is then
        // null.
        typeId=this.getArguments().getInt(ARG_TYPE);
        // Registration is required for onEventMainThread to receive EventBusBean posts. onDestroy
        // unregisters so events stop arriving once the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLoadMore() {
        // Requests whatever page the inherited pageIndex holds. Whether the reply is appended or
        // replaces the list is decided later in mHandler from isLoadMore and isRefresh.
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
        // Indeterminate "loading" dialog used only around deletion. It is built here, so
        // deleteCollection relies on initMyView having run first.
        progressBar = new MaterialDialog.Builder(getActivity())
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();
        top.setVisibility(View.GONE);
        setMyContentView();
        adapter = new MyCollectionStrategyListAdapter(mRecyclerView,sbList,R.layout.list_item_my_down_strategy);
        // The adapter is wrapped so a loading footer can be attached. All data notifications go to
        // this wrapper rather than to the inner adapter.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        DividerItemDecoration line = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST);
        mRecyclerView.addItemDecoration(line);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Uses the click position to index sbList and passes the strategy id, icon and
                // name to the detail screen under fixed extra keys.
                Intent intent = new Intent(getActivity(), TravelStrategyDetailActivity.class);
                intent.putExtra("strategyId", sbList.get(position).getStrategy_Id());
                intent.putExtra("strategyIcon", sbList.get(position).getStrategy_Icon());
                intent.putExtra("strategyName", sbList.get(position).getStrategy_Name());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        // Fills the request from the app-wide user id and the type argument before the first
        // fetch. Later fetches reuse these values.
        param.setUserid(MainApp.theApp.userId);
        param.setCollectClass(typeId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page resets to page 1 with the refresh flag set, so mHandler
        // clears the old rows before adding the new ones.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure:
            // The confirm button and the bottom bar both start the same deletion path.
            case R.id.ll_bottom:
                // Collect the ids of the selected items as a comma-separated list
                StringBuilder sb = new StringBuilder();
                for (StrategyBean bean:sbList) {
                    if (bean.isSelect()){
                        // With items 5 and 9 selected, this builds "5,9,". The trailing comma is
                        // cut off below, leaving "5,9".
                        sb.append(bean.getCollect_Id()).append(",");
                    }
                }
                // If nothing is selected, no request is sent and no dialog appears.
                if (sb.length() > 0) {
                    delparam.setStrCollectId(sb.toString().substring(0, sb.length() - 1));
                    deleteCollection(delparam);
                }
        }
    }

    /**
     * greenrobot EventBus finds this method by its name and calls it on the main thread. Only type
     * 1 events switch the adapter between normal and selection mode.
     */
    public void onEventMainThread(EventBusBean event){
        if (event!=null&&event.type==1){
            adapter.setMode(event.mode);
            if (event.mode){
                ll_bottom.setVisibility(View.VISIBLE);
            }else {
                ll_bottom.setVisibility(View.GONE);
            }
        }
    }

    private void getData(UserCollectJson bean){
        RequestParams params = new RequestParams(this);
        // The bean is serialized to JSON with FastJson and sent as the single form field "param".
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETUSERCOLLECTLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseStrategyCollection(mHandler,jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On a network failure, stops any pull-to-refresh animation and switches to the
                // error page.
                endRefresh();
                setErrorView();
            }
        });

    }

    private MaterialDialog progressBar;

    /**
     * Reply codes set by the parser: arg1 0 carries a page list in obj; -3 means no data; -4 means
     * no further pages; any other value carries a message string in obj. A null message is treated
     * as an error.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<StrategyBean> data = (List<StrategyBean>) msg.obj;
                    if (data != null) {
                        // The load-more check runs first and clears both flags, so the refresh
                        // branch is skipped and the page is appended. For example, 10 rows plus a
                        // 10-row page gives 20. On a refresh, the list is emptied first, so a
                        // 10-row reply leaves exactly 10.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            sbList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            // Ends the pull-to-refresh animation only on the refresh path.
                            mPtrFrame.refreshComplete();
                        }
                        sbList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    // No data at all
                    if (isRefresh) {
                        sbList.clear();
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    endRefresh();
                    setEmptyView();
                }else if (msg.arg1 == -4) {
                    // No more pages to load
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    endRefresh();
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well. That method is not
            // overridden here.
            return false;
        }
    });

    /**
     * Deletion request reused across deletes. Only its comma-separated collect id string is set
     * before each post.
     */
    private DeleteCollectJson delparam = new DeleteCollectJson();

    private void deleteCollection(DeleteCollectJson bean){
        // The dialog is dismissed either by mDelHandler or by onFailure.
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.DELETEUSERCOLLECT, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseDelCollection(mDelHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定！");
            }
        });

    }

    private Handler mDelHandler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            // Dismisses the dialog first, so every reply path closes it.
            progressBar.dismiss();
            if (msg == null) {
                MainApp.theApp.mToastor.showToast("网络不稳定！");
            }else {
                if (msg.arg1 == 0) {
                    // After a successful delete, reloads from page 1 as a refresh so the deleted
                    // rows disappear. In both outcomes, the server message in obj is shown as a
                    // toast.
                    pageIndex = 1;
                    isRefresh = true;
                    isLoadMore = false;
                    onRefresh();
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });
}
