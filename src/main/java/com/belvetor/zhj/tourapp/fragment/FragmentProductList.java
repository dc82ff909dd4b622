/*
 * Shows a paged, two-column grid of products for one category and one city, loaded from the
 * server, and opens a product's detail screen when it is tapped. initData, onRefresh, onLoadMore
 * and onErrorPagerClick all lead to getData, which posts the shared MallTeamJson as a JSON string.
 * JSONDataParse.parseTeamList turns the reply into a Message for mHandler, which updates proList
 * according to msg.arg1. The inherited pageIndex, isRefresh and isLoadMore decide whether a reply
 * replaces the list or extends it.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.ExStaggeredGridLayoutManager;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderSpanSizeLookup;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.ProductDetailActivity;
import com.belvetor.zhj.tourapp.adapter.ProductListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.ProductBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.MallTeamJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

public class FragmentProductList extends BaseListFragment {

    /**
     * Bundle key for the category id; the city id is stored under the literal key "cityId".
     */
    private static final String ARG_TYPE = "type";
    private int typeId;

    private List<ProductBean> proList = new ArrayList<>();
    private ProductListAdapter adapter;
    /**
     * One request object is reused for every call, so the city and category set in initData stay
     * on it while later calls change only the page index.
     */
    private MallTeamJson param = new MallTeamJson();
    private int cityId;


    /**
     * Stores both ids in the arguments bundle; onCreate reads getArguments() without a null check,
     * so the fragment must be built through this factory.
     */
    public static FragmentProductList newInstance(int typeId, int cityId) {
        FragmentProductList f = new FragmentProductList();
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, typeId);
        b.putInt("cityId", cityId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeId = getArguments().getInt(ARG_TYPE);
        cityId = getArguments().getInt("cityId");
    }

    @Override
    protected void onLoadMore() {
        // Only the page number is updated here; the filters already on param carry over.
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
        setMyContentView();
        // The adapter is given the same proList instance that mHandler changes, so new rows appear
        // after notifyDataSetChanged on the wrapping adapter.
        adapter = new ProductListAdapter(mRecyclerView, proList,  R.layout.grid_item_product);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The span lookup gets the wrapping adapter, not the inner one, because header and footer
        // positions exist only on the wrapper.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup(mHeaderAndFooterRecyclerViewAdapter, manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // position indexes proList directly, and the detail screen receives only the team
                // id, under the "mallTeamId" extra.
                intent.putExtra("mallTeamId", proList.get(position).getMallTeam_Id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        // The first load sets all three fields that later paging calls reuse.
        param.setPageIndex(pageIndex);
        param.setCityId(cityId);
        param.setCategoryId(typeId);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // A retry restarts from page 1 as a refresh, so the handler clears proList before it adds
        // the new rows; the filters are written again before the request.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        param.setPageIndex(pageIndex);
        param.setCityId(cityId);
        param.setCategoryId(typeId);
        getData(param);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Receives parse results on the looper of the thread that created the fragment; arg1 selects
     * the outcome, and obj carries either the product list or a message text.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (null == msg){
                setErrorView();
            }else {
                // On success, the content view and the footer are restored before the data is
                // merged.
                if (msg.arg1 == 0) {
                    setMyContentView();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<ProductBean> data = (List<ProductBean>) msg.obj;
                    if (null != data) {
                        // A load-more reply clears both flags, so the refresh branch below is
                        // skipped and the page is appended.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }

                        // A refresh reply replaces the list: with 10 rows shown, a 10-item reply
                        // leaves 10 rows, while the same reply after load more leaves 20. This
                        // branch also ends the pull-to-refresh.
                        if (isRefresh) {
                            proList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        proList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }

                } else if (msg.arg1 == -3) {
                    // The empty view is shown without touching proList, so rows from earlier pages
                    // stay in the list.
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    // The footer switches to TheEnd, and the list and both flags are left
                    // unchanged.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    // For any other code, obj must be a String, because it is cast and shown as a
                    // toast.
                    MainApp.theApp.mToastor.showToast((String)msg.obj);
                }
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });


    /**
     * Serialises the request object with FastJson and sends it as the single form field "param".
     */
    private void getData(MallTeamJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETMALLTEAMLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Parsing is delegated, so the reply reaches mHandler as a Message rather than
                // being handled here.
                JSONDataParse.parseTeamList(mHandler,jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A network failure shows the error view without resetting isRefresh or
                // isLoadMore.
                setErrorView();
            }
        });
    }

}
