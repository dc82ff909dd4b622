/*
 * Shows the camp orders for the user id held by MainApp as a paged, pull-to-refresh list, where
 * each row can be opened, deleted or confirmed. initData, onRefresh and onLoadMore copy the
 * inherited pageIndex into one reused UserOrderJson and post it through getData. The JSON reply
 * goes through JSONDataParse to mHandler, which replaces the rows on refresh or appends them on
 * load-more. Delete and confirm requests come from CampOrderAdapter, show a progress dialog and
 * patch orderList in place on success. EventBus events carrying an order position update that
 * row's status and comment flag while this tab is visible.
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
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampOrderDetailActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.adapter.CampOrderAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.MyCampOrder;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.DeleteUserOrderJson;
import com.belvetor.zhj.tourapp.jsonparams.UpdateUserOrderJson;
import com.belvetor.zhj.tourapp.jsonparams.UserOrderJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentCampOrdersList extends BaseListFragment implements CampOrderAdapter.OnDelOrderListener{
    private static final String ARG_TYPE = "type";

    /**
     * Backing list handed to CampOrderAdapter; every handler mutates it in place and then notifies
     * an adapter, so the reference must not be swapped for a new list.
     */
    private List<MyCampOrder> orderList = new ArrayList<>();
    private CampOrderAdapter adapter;
    private int typeId;
    /**
     * One request bean reused for every page fetch: userid is set once in initData, and afterwards
     * only pageIndex changes.
     */
    private UserOrderJson param = new UserOrderJson();
    /**
     * Built in initMyView, so delOrder and sureOrder rely on initMyView having run before they
     * call show().
     */
    private MaterialDialog progressBar;

    /**
     * Puts the type in the arguments bundle, which Android keeps when it re-creates the fragment;
     * onCreate reads it back.
     */
    public static FragmentCampOrdersList newInstance(int typeId) {
        FragmentCampOrdersList f = new FragmentCampOrdersList();
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, typeId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeId = getArguments().getInt(ARG_TYPE);
        // Paired with the unregister in onDestroy so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventBusBean. event.order.position is
     * used directly as an index into orderList, so it must match the current list contents.
     */
    public void onEventMainThread(EventBusBean event) {
        if (event!=null && event.order!=null && getUserVisibleHint()){ // the row was opened from the shown tab
            orderList.get(event.order.position).setCampOrder_Status(event.order.state);
            orderList.get(event.order.position).setCampOrder_IsComments(event.order.isComment);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLoadMore() {
        // The page requested is whatever inherited pageIndex holds when this runs; onRefresh below
        // does the same.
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
        // progress(true, 0) makes an indeterminate spinner dialog with no percentage.
        progressBar = new MaterialDialog.Builder(getActivity())
                .title("")
                .content("正在加载中...")
                .progress(true, 0).build();
        adapter = new CampOrderAdapter(mRecyclerView,orderList, R.layout.list_item_myorder);
        adapter.setOnDelOrderListener(this);
        // The wrapper adds header and footer slots, such as the loading footer; mHandler notifies
        // the wrapper rather than the inner adapter.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        final SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(getActivity(), CampOrderDetailActivity.class);
                // position indexes orderList directly, the same list the adapter draws, and the
                // detail screen receives the tapped order under the key "order".
                intent.putExtra("order", orderList.get(position));
                startActivity(intent);
            }

        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        param.setPageIndex(pageIndex);
        // The user id is set only here, so initData must run before onRefresh or onLoadMore for
        // requests to carry it.
        param.setUserid(MainApp.theApp.userId);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Back to page 1 in refresh mode, so that on success mHandler clears the old rows before
        // adding the new first page.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Serializes the bean with FastJsonTools into the form field "param". A reply goes to
     * JSONDataParse together with mHandler; a failure stops the refresh indicator and shows the
     * error view.
     */
    private void getData(UserOrderJson bean){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param",param);
        HttpRequest.post(API.GETUSERCAMPORDERLIST, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseMyCampOrder(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                endRefresh();
                setErrorView();
            }
        });
    }

    private void deleteOrder(DeleteUserOrderJson bean){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param",param);
        HttpRequest.post(API.DELETEUSERORDER, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mDelHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
            }
        });
    }

    // arg1: 0 = data, -3 = no data at all, -4 = no more pages
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A null message is treated as a failed load.
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView,
                            LoadingFooter.State.Normal);
                    List<MyCampOrder> data = (List<MyCampOrder>) msg.obj;
                    if (data != null) {
                        // Load-more clears both flags so the refresh branch below is skipped and
                        // the page is appended. For example, a second page of 10 rows after 10
                        // existing rows gives 20.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        // Refresh drops the old rows before appending and closes the pull
                        // indicator. When neither flag is set, as on the first load, the data is
                        // simply appended.
                        if (isRefresh) {
                            orderList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        orderList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    // During refresh the stale rows are removed before the empty view shows;
                    // during load-more the existing rows are kept.
                    if (isRefresh) {
                        orderList.clear();
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    endRefresh();
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    // Only the footer changes to its end state; the loaded rows stay as they are.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                            AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    // Any other arg1 is taken as an error whose msg.obj is a String to toast.
                    endRefresh();
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false lets Handler's own handleMessage run as well, and by default that
            // does nothing.
            return false;
        }
    });

    private Handler mDelHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is dismissed before the result is checked, so it closes whatever arg1 is.
            progressBar.dismiss();
            if (msg != null) {
                if (msg.arg1 == 0) {
                    // index holds the position saved by the most recent delOrder call. The toast
                    // below is shown on success and on failure alike.
                    orderList.remove(index);
                    adapter.notifyDataSetChanged();
                    if (orderList.size()>0)
                        setMyContentView();
                    else
                        setEmptyView();
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    /**
     * Position of the row whose delete request is in flight; delOrder writes it and mDelHandler
     * reads it.
     */
    private int index = 0;
    @Override
    public void delOrder(int position) {
        index = position;
        progressBar.show();
        DeleteUserOrderJson bean = new DeleteUserOrderJson();
        bean.setOrderType(1);
        // The numeric id is turned into a String by concatenation, because the delete bean carries
        // it as a string.
        bean.setStrOrderId(orderList.get(position).getCampOrder_Id()+"");
        deleteOrder(bean);
    }

    @Override
    public void sureOrder(int position) {
        progressBar.show();
        UpdateUserOrderJson bean = new UpdateUserOrderJson();
        bean.setOrderType(1);
        bean.setOrderId(orderList.get(position).getCampOrder_Id());
        // position is captured by the update callback so that a success marks that same row.
        updateOrder(bean, position);
    }

    private void updateOrder(UpdateUserOrderJson bean, final int position){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param",param);
        HttpRequest.post(API.UPDATEUSERORDER, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                progressBar.dismiss();
                // The desc text is toasted for any code, but only code 0 changes the row locally.
                int code = jsonObject.getIntValue("code");
                String desc = jsonObject.getString("desc");
                if(code == 0){
                    // The row's status is set to 4 and the list redrawn without fetching the page
                    // again.
                    orderList.get(position).setCampOrder_Status(4);
                    adapter.notifyDataSetChanged();
                    MainApp.theApp.mToastor.showToast(desc);
                }else{
                    MainApp.theApp.mToastor.showToast(desc);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A network failure only closes the dialog and shows no message.
                progressBar.dismiss();
            }
        });
    }
}
