/*
 * Shows a comment list backed only by locally built TravelCommentBean objects, with no network
 * request. initData appends ten default-constructed beans and syncs mCurrentCounter to the list
 * size. onRefresh empties the list before calling initData, and onLoadMore calls initData
 * directly.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.TravelCommentListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.bean.TravelCommentBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyTravelCommentList extends BaseListFragment{

    private static final String ARG_TYPE="type";
    private int typeId;
    private List<TravelCommentBean> commentList = new ArrayList<>();
    private TravelCommentListAdapter adapter;

    public static FragmentMyTravelCommentList newInstance(int typeId) {
        FragmentMyTravelCommentList f=new FragmentMyTravelCommentList();
        Bundle b= new Bundle();
        b.putInt(ARG_TYPE, typeId);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeId=this.getArguments().getInt(ARG_TYPE);
    }

    @Override
    protected void onLoadMore() {
        // Each load-more appends another ten rows, for example growing 10 rows to 20.
        initData();
    }

    @Override
    protected void onRefresh() {
        // Clearing the list and zeroing the counter before initData means a refresh always ends
        // with exactly ten rows.
        commentList.clear();
        mCurrentCounter = 0;
        initData();
    }

    @Override
    protected void initMyView() {
        top.setVisibility(View.GONE);
        setMyContentView();
        adapter = new TravelCommentListAdapter(mRecyclerView,commentList,R.layout.list_item_my_travel_comtent);
        // The adapter is wrapped for header and footer support. Data changes are reported to this
        // wrapper.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        for (int i=0;i<10;i++){
            commentList.add(new TravelCommentBean());
        }
        // Keeps the inherited counter equal to the current row count after each fill.
        mCurrentCounter = commentList.size();
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {

    }
}
