/*
 * Lists the travel-share details stored in the local database through liteOrm and lets the user
 * delete chosen ones, with no network request. initData and onRefresh both read every stored
 * TravelShareDetailData row into tdList, so the whole list is present at once and onLoadMore stays
 * empty. An EventBus type-1 event switches the adapter's mode and the bottom bar together, and
 * onClick deletes each row whose isChoose flag is set before reloading the list from the database.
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
import com.belvetor.zhj.tourapp.activity.TravelDetailActivity;
import com.belvetor.zhj.tourapp.adapter.MyDownTravelListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.TravelShareDetailData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyDownTravelList extends BaseListFragment {
    private static final String ARG_TYPE = "type";
    private MyDownTravelListAdapter adapter;
    private MaterialDialog progressBar;
    /**
     * Mirror of the database rows shown by the adapter; each reload replaces its contents
     * wholesale.
     */
    private List<TravelShareDetailData> tdList = new ArrayList<>();
    private int typeId;

    public static FragmentMyDownTravelList newInstance(int typeId) {
        FragmentMyDownTravelList f = new FragmentMyDownTravelList();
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
        List<TravelShareDetailData> tempList = MainApp.theApp.liteOrm.query(TravelShareDetailData.class);
        if (tempList != null && tempList.size() > 0) {
            tdList.clear();
            tdList.addAll(tempList);
            adapter.notifyDataSetChanged();
            setMyContentView();
        } else {
            setEmptyView();
        }
        // Runs on both branches so the pull-to-refresh indicator always stops.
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
        adapter = new MyDownTravelListAdapter(mRecyclerView, tdList, R.layout.list_item_my_travels);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        DividerItemDecoration line = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST);
        mRecyclerView.addItemDecoration(line);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(getActivity(), TravelDetailActivity.class);

                // position indexes tdList, and only the share id is passed on to the detail
                // screen.
                intent.putExtra("travelShareId", tdList.get(position).getTravelShare_Id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        List<TravelShareDetailData> tempList = MainApp.theApp.liteOrm.query(TravelShareDetailData.class);
        if (tempList != null && tempList.size() > 0) {
            // tdList starts empty, so appending here gives exactly the stored rows on first load;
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
        // Resets paging state kept by the base class; the reload itself is the local query in
        // onRefresh.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The bottom bar and its confirm button both trigger the same delete.
            case R.id.ll_bottom:
            case R.id.bt_sure:
                for(TravelShareDetailData bean : tdList){
                    // Rows flagged by isChoose are deleted from the database only; tdList is left
                    // alone while it is being iterated.
                    if(bean.isChoose()){
                        MainApp.theApp.liteOrm.delete(bean);
                    }
                }
                // Querying again after deletion makes the list show exactly what remains stored.
                List<TravelShareDetailData> tempList = MainApp.theApp.liteOrm.query(TravelShareDetailData.class);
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
                // The toast appears whether or not any row was chosen.
                MainApp.theApp.mToastor.showToast("删除成功！");
                break;
        }
    }


    /**
     * Delivered by EventBus on the main thread; only type 1 is handled, with mode true showing the
     * bottom delete bar.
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
