/*
 * Shows a paged, searchable list of travel notes and opens a note's detail page when an item is
 * tapped. paramBean holds the keyword and page index and is serialized on every request;
 * pageIndex, isRefresh and isLoadMore belong to BaseListActivity. A new keyword arrives as an
 * EventBus event of type 1001, which resets paging to the first page as a refresh. mHandler merges
 * each reply into travelList: a refresh clears the list before appending, a load-more only
 * appends, arg1 -3 shows the empty view, and -4 marks the footer as the end.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.TravelListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.MyTravelBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.TravelShareJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TravelsListActivity extends BaseListActivity {

    private TextView tv_title;
    private ImageView iv_collection;
    private View topView;
    private TextView iv_left;
    /**
     * The same list the adapter reads; it changes only in mHandler, followed by a notify on the
     * wrapper adapter.
     */
    private List<MyTravelBean> travelList = new ArrayList<>();
    private TravelListAdapter adapter;
    /**
     * Empty by default, so the first request sends an empty keyword.
     */
    private String keyword = "";
    /**
     * One parameter object reused for every request; its keyword and page are set just before each
     * getData.
     */
    TravelShareJson paramBean = new TravelShareJson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * By EventBus naming, this method runs on the main thread, so it can touch views and the list.
     */
    public void onEventMainThread(EventBusBean event) {
        if (event != null) {
            // Only type 1001 is handled; other event types are ignored.
            if (event.type == 1001) {
                keyword = event.msg;
                // A new search starts at page 1 as a refresh, so the handler clears the old
                // results before adding the new ones.
                this.pageIndex = 1;
                this.isRefresh = true;
                this.isLoadMore = false;
                paramBean.setKeyword(keyword);
                paramBean.setPageIndex(this.pageIndex);
                getData();
            }
        }
    }


    @Override
    protected void onLoadMore() {
        paramBean.setKeyword(keyword);
        paramBean.setPageIndex(this.pageIndex);
        getData();
    }

    @Override
    protected void onRefresh() {
        paramBean.setKeyword(keyword);
        paramBean.setPageIndex(this.pageIndex);
        getData();
    }

    @Override
    protected void initMyView() {
        top.setVisibility(View.GONE);
        topView = LayoutInflater.from(this).inflate(R.layout.top_bar_layout_ivs, null);
        iv_collection = (ImageView) topView.findViewById(R.id.iv_collection);
        // The collection button is reused here as the search button.
        iv_collection.setImageResource(R.mipmap.icon_green_search);
        tv_title = (TextView) topView.findViewById(R.id.tv_title);
        tv_title.setText("游记");
        iv_left = (TextView) topView.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        iv_collection.setOnClickListener(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 48));
        ll_top.addView(topView, lp);

        //添加适配器
        adapter = new TravelListAdapter(mRecyclerView, travelList, R.layout.list_item_travel);
        // The wrapper adds the header and footer, so change notifications go to it and not to the
        // inner adapter.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // Spacing of 12 between items, passed as is to the decoration.
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(TravelsListActivity.this, TravelDetailActivity.class);
                // position indexes travelList directly, which works because the adapter reads the
                // same list.
                intent.putExtra("travelShareId", travelList.get(position).getTravelShare_Id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        paramBean.setKeyword(keyword);
        paramBean.setPageIndex(this.pageIndex);
        getData();
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page reloads from the first page as a refresh.
        this.pageIndex = 1;
        this.isRefresh = true;
        this.isLoadMore = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collection:
                Intent intent = new Intent(this, SearchKeyActivity.class);
                // Opens the search screen with from set to 2.
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /********************************************** 获取游记列表 **********************************************/
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    // 已成功获取到新的数据集合，修改尾部状态为加载更多
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<MyTravelBean> travel = (List<MyTravelBean>) msg.obj;
                    if (travel != null) {
                        // Load-more: clear the flags and append. Refresh: clear the list, clear
                        // the flags, stop the pull indicator, then append. E.g. a refresh
                        // returning 10 notes leaves exactly those 10.
                        if (isLoadMore) { //如果是加载更多状态 重置为非加载状态
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) { //如果是刷新状态 重置为非刷新状态
                            travelList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        travelList.addAll(travel);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    // -3 means no results, so the empty view is shown.
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    // -4 means no further pages, so the footer shows the end state with
                    // AppConfig.DEFAULT_SIZE.
                    RecyclerViewStateUtils.setFooterViewState(TravelsListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    // Other codes carry a message string in obj, shown as a toast.
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    private void getData() {
        RequestParams params = new RequestParams(this);
        // Serializes the current keyword and page; callers must set paramBean first.
        String param = FastJsonTools.toJson(paramBean);
        params.put("param", param);
        HttpRequest.post(API.GETTRAVELSHARELIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseTravelList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A network failure shows the error page, whose tap calls onErrorPagerClick.
                setErrorView();
            }
        });
    }
}
