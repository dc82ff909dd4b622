/*
 * Lists the user's saved addresses page by page and lets them create new ones, set the default or
 * delete one. Each fetch posts paramBean as JSON and routes the parsed reply to mHandler, which
 * uses BaseListActivity's isRefresh/isLoadMore flags to decide whether to replace or append rows.
 * Row buttons record the row in index before their request, and mHandler3 or mHandler2 use that
 * position to update the list locally on success. When started with extra "from" equal to 999,
 * tapping a row posts an EventBusBean carrying that address and closes the screen.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.AddressListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.AddressBean;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.DeleteAddressJson;
import com.belvetor.zhj.tourapp.jsonparams.SetAddressStateJson;
import com.belvetor.zhj.tourapp.jsonparams.UserAddressJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseListActivity implements AddressListAdapter.OnButtonClickListener {
    private AddressListAdapter adapter;
    /**
     * Read from the launching intent in onBeforeSetContentLayout, defaulting to 0; 999 switches
     * row taps into pick-and-return mode.
     */
    private int from;
    private MaterialDialog progressBar;
    /**
     * Backing list shared with AddressListAdapter and mutated in place, so notifying the adapter
     * is enough to redraw.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    /**
     * One request body reused for every fetch; the user id is set in onResume and the page index
     * is copied in before each getData call.
     */
    UserAddressJson paramBean = new UserAddressJson();

    /**
     * Copies the current pageIndex into the request body, then fetches; the reply is appended
     * because isLoadMore is checked in mHandler.
     */
    @Override
    protected void onLoadMore() {
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    protected void onRefresh() {
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears and refetches on every resume, so an address added in CreateAddressActivity
        // appears when the user comes back.
        addressList.clear();
        paramBean.setUserid(MainApp.theApp.userId);
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    protected void initMyView() {
        progressBar = new MaterialDialog.Builder(this)
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();

        setTitle("我的地址");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新建地址");
        bt_sure.setText("新建地址");
        bt_sure.setBackgroundResource(R.drawable.round_corner_green_bg);
        bt_sure.setTextColor(getResources().getColor(R.color.white));
        ll_bottom.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bt_sure.setLayoutParams(lp);
        bt_sure.setOnClickListener(this);
        // Adds a fixed 12 gap between address cards.
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
        adapter = new AddressListAdapter(mRecyclerView, addressList, R.layout.list_item_address_manage);

        adapter.setOnButtonClickListener(this);
        // The adapter is wrapped so the loading footer can be shown; mHandler notifies the wrapper
        // after paging.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Only in pick mode (from == 999); otherwise a row tap does nothing.
                if (AddressManageActivity.this.from == 999) {
                    EventBusBean event = new EventBusBean(false, 999);
                    event.address = addressList.get(position);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {
        // Error-page retry restarts from page 1 as a refresh so the list is replaced, not
        // appended.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        paramBean.setPageIndex(pageIndex);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title-bar button and the bottom button both open the create-address screen.
            case R.id.tv_right:
            case R.id.bt_sure:
                Intent intent = new Intent(this, CreateAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(paramBean);
        params.put("param", param);
        HttpRequest.post(API.GETUSERADDRESSLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseAddressList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A null message is treated as a failed load and shows the error page.
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<AddressBean> data = (List<AddressBean>) msg.obj;
                    if (data != null) {
                        // Checked before isRefresh so a load-more reply resets both flags and
                        // appends without clearing the rows already shown.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        // A pull-to-refresh reply replaces the list and ends the refresh
                        // animation; a reply with neither flag set, such as after onResume, simply
                        // appends to the list onResume cleared.
                        if (isRefresh) {
                            addressList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        addressList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                        // Hidden once rows exist because the bottom button offers the same action.
                        tv_right.setVisibility(View.GONE);
                    }
                } else if (msg.arg1 == -3) {
                    tv_right.setVisibility(View.VISIBLE);
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    RecyclerViewStateUtils.setFooterViewState(AddressManageActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    @Override
    public void setDefault(int position) {
        // The row position is stored before the request so mHandler3 knows which address became
        // the default.
        index = position;
        progressBar.show();
        SetAddressStateJson bean = new SetAddressStateJson();
        bean.setUserid(MainApp.theApp.userId);
        bean.setAddressId(addressList.get(position).getUserAddress_Id());
        setAddress(bean);
    }

    @Override
    public void delAddress(int position) {
        index = position;
        progressBar.show();
        DeleteAddressJson bean = new DeleteAddressJson();
        // The id is turned into a String because DeleteAddressJson takes it as text.
        bean.setStrAddressId("" + addressList.get(position).getUserAddress_Id());
        deleteAddress(bean);
    }

    private void deleteAddress(DeleteAddressJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.DELETEUSERADDRESS, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler2, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    private void setAddress(SetAddressStateJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.SETUSERADDRESSSTATE, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler3, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    /**
     * Row targeted by the last set-default or delete action, read by mHandler2 and mHandler3 when
     * the reply arrives.
     */
    private int index = 0;
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if (msg != null) {
                if (msg.arg1 == 0) {
                    // On success the row is removed locally instead of refetching, then the view
                    // switches to the empty page if no rows remain.
                    addressList.remove(index);
                    adapter.notifyDataSetChanged();
                    if (addressList.size() > 0) {
                        setMyContentView();
                    } else {
                        setEmptyView();
                    }
                }
                // The server message in obj is toasted for both success and failure replies.
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    private Handler mHandler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if (msg != null) {
                if (msg.arg1 == 0) {
                    // Marks only the chosen row "Y" and every other row "N"; with three rows and
                    // index 1 the states become N, Y, N.
                    for (int i = 0; i < addressList.size(); i++) {
                        if (i == index) {
                            addressList.get(i).setUserAddress_State("Y");
                        } else {
                            addressList.get(i).setUserAddress_State("N");
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });
}
