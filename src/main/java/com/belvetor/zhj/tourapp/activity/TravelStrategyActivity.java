/*
 * Two-level strategy browser: one request fetches the top-level categories for a left list, and
 * the selected category's items fill a right grid. oneList and twoList are the same lists the
 * adapters were built with, so they are cleared and refilled in place and the adapters notified.
 * Tapping a grid item opens the strategy detail screen with that item's id, icon and name as
 * extras.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.StrategyLeftAdapter;
import com.belvetor.zhj.tourapp.adapter.StrategyRightAdapter;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.StrategyOneBean;
import com.belvetor.zhj.tourapp.bean.StrategyTwoBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.StrategyItemJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：攻略页面
 */
public class TravelStrategyActivity extends BaseActivity {
    private ListView one_list;
    private StrategyLeftAdapter leftAdapter;
    private GridView two_list;
    private StrategyRightAdapter rightAdapter;

    /**
     * These backing lists are shared with the adapters by reference, so they are only ever cleared
     * and refilled and never reassigned.
     */
    private List<StrategyOneBean> oneList = new ArrayList<>();
    private List<StrategyTwoBean> twoList = new ArrayList<>();
    /**
     * Reused request object; initData and error-page retry both set it to page 1, size 100 before
     * posting.
     */
    private StrategyItemJson param = new StrategyItemJson();

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_strategy_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("攻略");
        tv_right.setVisibility(View.INVISIBLE);

        one_list = (ListView) view.findViewById(R.id.one_list);
        leftAdapter = new StrategyLeftAdapter(this, oneList, R.layout.list_item_strategy_left);
        one_list.setAdapter(leftAdapter);
        one_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected, then replaces the grid with that category's
                // items. A category whose item list is null leaves the grid empty.
                leftAdapter.setSelectPosition(position);
                twoList.clear();
                if(oneList.get(position).getListStrategyItem() != null) {
                    twoList.addAll(oneList.get(position).getListStrategyItem());
                }
                rightAdapter.notifyDataSetChanged();
            }
        });

        two_list = (GridView) view.findViewById(R.id.two_list);
        rightAdapter = new StrategyRightAdapter(this, twoList, R.layout.list_item_stategy_three);
        two_list.setAdapter(rightAdapter);
        two_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TravelStrategyActivity.this,TravelStrategyDetailActivity.class);
                intent.putExtra("strategyId",twoList.get(position).getStrategy_Id());
                intent.putExtra("strategyIcon",twoList.get(position).getStrategy_Icon());
                intent.putExtra("strategyName",twoList.get(position).getStrategy_Name());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        param.setPageIndex(1);
        // Page 1 with size 100 asks for at most the first hundred categories in one request.
        param.setPageSize(100);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        param.setPageIndex(1);
        param.setPageSize(100);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:finish();break;
            default:break;
        }
    }

    /**
     * arg1 0 loads the data, -3 shows the empty view, and any other value toasts msg.obj. For
     * example, a reply with three categories fills the left list with three rows, highlights row 0
     * and shows row 0's items in the grid.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg == null){
                setErrorView();
            }else{
                if(msg.arg1 == 0){
                    setMyContentView();
                    List<StrategyOneBean> data = (List<StrategyOneBean>) msg.obj;
                    // A null or empty list keeps whatever categories and items were already shown.
                    if(data != null && data.size() > 0){
                        oneList.clear();
                        oneList.addAll(data);

                        twoList.clear();
                        if(data.get(0).getListStrategyItem() != null ) {
                            twoList.addAll(data.get(0).getListStrategyItem());
                        }
                        leftAdapter.setSelectPosition(0);
                        rightAdapter.notifyDataSetChanged();
                    }
                }else if(msg.arg1 == -3){
                    setEmptyView();
                }else{
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    /**
     * Serializes the request to JSON and posts it under the "param" key. On success the reply is
     * parsed into mHandler; on failure the error page shows.
     */
    private void getData(StrategyItemJson bean){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETSTRATEGYLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseTravelStrategyList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }
}
