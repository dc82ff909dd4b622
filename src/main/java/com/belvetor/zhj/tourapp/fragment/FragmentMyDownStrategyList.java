/*
 * Lists the strategy details stored in the local database through liteOrm and lets the user delete
 * chosen ones; no network request is made. initData and onRefresh both read every stored
 * StrategyDetailData row into tdList, so the whole list is loaded at once and onLoadMore has
 * nothing to do. An EventBus type-1 event turns the adapter's mode on or off together with the
 * bottom bar, and onClick removes every row whose isChoose flag is set, then reloads the list from
 * the database.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.zhj.mylibrary.hfrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.TravelStrategyDetailActivity;
import com.belvetor.zhj.tourapp.adapter.MyDownStrategyListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.StrategyDetailData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyDownStrategyList extends BaseListFragment {
    private static final String ARG_TYPE = "type";
    private MyDownStrategyListAdapter adapter;
    private MaterialDialog progressBar;
    /**
     * Mirror of the database rows shown by the adapter; after each query it is replaced wholesale
     * rather than patched.
     */
    private List<StrategyDetailData> tdList = new ArrayList<>();
    private int typeId;

    public static FragmentMyDownStrategyList newInstance(int typeId) {
        FragmentMyDownStrategyList f = new FragmentMyDownStrategyList();
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, typeId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    }

    @Override
    protected void onRefresh() {
        // Reads every stored row; when none exist only the view switches to empty and tdList is
        // not touched.
        List<StrategyDetailData> tempList = MainApp.theApp.liteOrm.query(StrategyDetailData.class);
        if (tempList != null && tempList.size() > 0) {
            tdList.clear();
            tdList.addAll(tempList);
            adapter.notifyDataSetChanged();
            setMyContentView();
        } else {
            setEmptyView();
        }
        // Called on both branches so the pull-to-refresh indicator always stops.
        mPtrFrame.refreshComplete();
    }

    @Override
    protected void initMyView() {
        // progress(true, 0) builds an indeterminate progress dialog.
        progressBar = new MaterialDialog.Builder(getActivity())
                .title("")
                .content("正在加载中...")
                .progress(true, 0).build();
        top.setVisibility(View.GONE);
        adapter = new MyDownStrategyListAdapter(mRecyclerView, tdList, R.layout.list_item_my_down_strategy);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        DividerItemDecoration line = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST);
        mRecyclerView.addItemDecoration(line);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(getActivity(), TravelStrategyDetailActivity.class);

                // position indexes tdList; id, icon and name are handed to the detail screen as
                // extras.
                intent.putExtra("strategyId", tdList.get(position).getStrategy_Id());
                intent.putExtra("strategyIcon", tdList.get(position).getStrategyIcon());
                intent.putExtra("strategyName", tdList.get(position).getStrategyName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        List<StrategyDetailData> tempList = MainApp.theApp.liteOrm.query(StrategyDetailData.class);
        if (tempList != null && tempList.size() > 0) {
            // tdList starts empty, so appending here yields exactly the stored rows on first load;
            // onRefresh clears before adding.
            tdList.addAll(tempList);
            adapter.notifyDataSetChanged();
            setMyContentView();
        } else {
            setEmptyView();
        }
    }

    @Override
    protected void onErrorPagerClick() {
        // pageIndex and the flags are reset for the base class; the reload itself is the local
        // query in onRefresh.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The bottom bar and its confirm button both run the same delete.
            case R.id.ll_bottom:
            case R.id.bt_sure:
                for(StrategyDetailData bean : tdList){
                    // Only rows flagged by isChoose are deleted from the database; tdList itself
                    // is not modified while it is being iterated.
                    if(bean.isChoose()){
                        MainApp.theApp.liteOrm.delete(bean);
                    }
                }
                // Re-querying after deletion makes the list match what is actually left in the
                // database.
                List<StrategyDetailData> tempList = MainApp.theApp.liteOrm.query(StrategyDetailData.class);
                if (tempList != null && tempList.size() > 0) {
                    tdList.clear();
                    tdList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    setMyContentView();
                } else {
                    // everything was deleted
                    tdList.clear();
                    adapter.notifyDataSetChanged();
                    setEmptyView();
                }
                // The toast is shown whether or not any row was chosen.
                MainApp.theApp.mToastor.showToast("删除成功！");
                break;
        }
    }

    /**
     * Delivered by EventBus on the main thread; mode true shows the bottom delete bar, false hides
     * it.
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
}
