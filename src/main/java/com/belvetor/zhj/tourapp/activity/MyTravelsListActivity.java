/*
 * Shows the current user's travel notes as a paged list built on BaseListActivity, and opens
 * TravelDetailActivity for a tapped entry. onRefresh and onLoadMore only copy the current
 * pageIndex into param and call getData, so the page and the isRefresh/isLoadMore flags must
 * already be set when they run, as onErrorPagerClick does. getData posts param as JSON and passes
 * the reply and mHandler to JSONDataParse. mHandler then replaces mList on a refresh, appends to
 * it on a load-more, and sets the empty, error or end-of-list state for the other codes.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.MyTravelListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.MyTravelBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.UserTravelShareJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的游记列表
 */
public class MyTravelsListActivity extends BaseListActivity{

    private MyTravelListAdapter travelListAdapter;

    @Override
    protected void onLoadMore() {
        // The page number comes from pageIndex as it stands; this method does not change it.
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
        setTitle("我的游记");
        tv_right.setVisibility(View.INVISIBLE);

        DividerItemDecoration line = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL_LIST);
        mRecyclerView.addItemDecoration(line);
        // The adapter shares mList, so mHandler's in-place changes appear after it notifies the
        // wrapper adapter.
        travelListAdapter = new MyTravelListAdapter(mRecyclerView, mList, R.layout.list_item_my_travels);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(travelListAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        travelListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(MyTravelsListActivity.this, TravelDetailActivity.class);
                // The tapped entry's id is looked up in mList by position and sent under the key
                // "travelShareId".
                intent.putExtra("travelShareId", mList.get(position).getTravelShare_Id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        // The user id is set once here; later requests change only the page index.
        param.setUserid(MainApp.theApp.userId);
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Page 1 in refresh mode makes mHandler clear mList before adding the new rows.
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

    private List<MyTravelBean> mList = new ArrayList<MyTravelBean>();
    private UserTravelShareJson param = new UserTravelShareJson();

    private void getData(UserTravelShareJson bean) {
        RequestParams params = new RequestParams(this);
        // Inside this method, the local String param holds the JSON text and hides the param
        // field.
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETUSERTRAVELSHARELIST, params,
                new JsonHttpRequestCallback() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        JSONDataParse.parseMyTravelList(mHandler, jsonObject);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Any network failure switches to the error view, whether the request was
                        // a first load, a refresh or a load-more.
                        setErrorView();
                    }
                });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();//网络错误
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();//数据访问正常
                    // The footer returns to Normal, so a later scroll may request another page.
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<MyTravelBean> travel = (List<MyTravelBean>) msg.obj;
                    if (travel != null) {
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        // A refresh clears mList before the new page is added and closes the
                        // pull-to-refresh header; a load-more only clears the flags and appends.
                        if (isRefresh) {
                            mList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        mList.addAll(travel);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if(msg.arg1 == -3) {//无数据
                    // Code -3 shows the empty view, while mList keeps whatever rows it already
                    // held.
                    setEmptyView();
                } else if(msg.arg1 == -4) {//没有更多数据
                    // Code -4 marks the footer TheEnd so the list shows that there are no more
                    // pages.
                    RecyclerViewStateUtils.setFooterViewState(MyTravelsListActivity.this, mRecyclerView,AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    // Other codes are expected to carry a String message in msg.obj, which is
                    // shown as a toast.
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }

    });

}
