/*
 * Shows the full city list fetched from the server and returns the chosen city through EventBus.
 * getCityData posts to API.GETALLCITYLIST, JSONDataParse.parseCityData hands the result to
 * mHandler2, and the handler either shows the error view or refills cityList in place for
 * cityListAdapter. Tapping a row posts an EventBusBean built with (false, 1) that carries the
 * city's Category_Id and Category_Name, then finishes. A tap on the error page retries the fetch.
 */
package com.belvetor.zhj.tourapp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.SelectCityListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.SelectCityBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择界面
 */
public class SelectCityListActivity extends BaseListActivity {

    private SelectCityListAdapter cityListAdapter;

    /**
     * Owned by this screen and shared with cityListAdapter; replaced in place when the city list
     * arrives.
     */
    private List<SelectCityBean> cityList=new ArrayList<>();

    /**
     * The paging and pull-to-refresh hooks of BaseListActivity are left empty; the whole list
     * arrives in one request.
     */
    @Override
    protected void onLoadMore() {
        //不用
    }

    @Override
    protected void onRefresh() {
      //不用
    }

    @Override
    protected void initMyView() {
        setTitle("城市选择");
        tv_right.setVisibility(View.INVISIBLE);
        DividerItemDecoration line=new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST);
        mRecyclerView.addItemDecoration(line);
        // cityListAdapter is wrapped in a HeaderAndFooterRecyclerViewAdapter, and the RecyclerView
        // is given the wrapper rather than cityListAdapter.
        cityListAdapter=new SelectCityListAdapter(mRecyclerView,cityList,R.layout.list_item_textview);
        mHeaderAndFooterRecyclerViewAdapter=new HeaderAndFooterRecyclerViewAdapter(cityListAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        cityListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Reads cityList by position, which lines up with the rows because the adapter was
                // built over the same list.
                EventBusBean bean=new EventBusBean(false, 1);
                bean.id=cityList.get(position).getCategory_Id();
                bean.msg=cityList.get(position).getCategory_Name();
                EventBus.getDefault().post(bean);

                finish();
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        getCityData();
    }

    @Override
    protected void onErrorPagerClick() {
        getCityData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void getCityData(){
        RequestParams params=new RequestParams(this);
        // The city request sends an empty 'param'.
        params.put("param","");

        HttpRequest.post(API.GETALLCITYLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCityData(mHandler2,jsonObject);
            }

            // On failure only the base callback runs, and mHandler2 is not called.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }


    private Handler mHandler2=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A null message is treated as failure and shows the error page; clicking that page
            // retries through onErrorPagerClick.
            if(msg==null){
                setErrorView();
            }else{
                // An arg1 of 0 means success: the content view is shown and cityList is replaced
                // in place. Any other arg1 changes nothing.
                if(msg.arg1==0){
                    setMyContentView();
                    List<SelectCityBean> data= (List<SelectCityBean>) msg.obj;
                    if(data!=null){
                        cityList.clear();
                        cityList.addAll(data);
                        cityListAdapter.notifyDataSetChanged();
                    }
                }
            }
            return false;
        }
    });
}
