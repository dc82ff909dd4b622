/*
 * Base list screen that connects a RecyclerView with endless scrolling and a pull-to-refresh frame
 * to three abstract methods. Reaching the end sets the footer to Loading, increments pageIndex and
 * calls onLoadMore. Pulling down resets pageIndex to 1 and calls onRefresh. isRefresh and
 * isLoadMore tell the subclass which kind of request a result belongs to. initMyView runs last in
 * initView to set up the subclass's list.
 */
package com.belvetor.zhj.tourapp.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvetor.zhj.mylibrary.hfrecycleview.EndlessRecyclerOnScrollListener;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.common.AppConfig;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 列表Activity基类：下拉刷新和加载更多
 */
public abstract class BaseListActivity extends BaseActivity {
    protected RecyclerView mRecyclerView;
    protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    protected PtrClassicFrameLayout mPtrFrame;
    protected LinearLayout ll_bottom;
    protected Button bt_sure;
    /**
     * Page numbers start at 1, and onLoadMore sees the already-incremented value.
     */
    protected int pageIndex = 1;//当前页
    protected boolean isRefresh;//是否是下拉刷新
    protected boolean isLoadMore;//是否是加载更多

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    protected void initView(View contentView) {
        ll_bottom = (LinearLayout) contentView.findViewById(R.id.ll_bottom);
        bt_sure = (Button) contentView.findViewById(R.id.bt_sure);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                // A load is skipped while the footer shows Loading, because a request is running,
                // or TheEnd, because no more data exists. This keeps a page from being requested
                // twice or skipped.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // The footer is set to Loading before the request, so further scroll events return
                // early until the subclass changes the footer state.
                RecyclerViewStateUtils.setFooterViewState(BaseListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.Loading, null);
                isRefresh = false;
                isLoadMore = true;
                // After the first page, pageIndex goes from 1 to 2 before onLoadMore runs.
                pageIndex++;
                onLoadMore();
            }
        });
        mPtrFrame = (PtrClassicFrameLayout) contentView.findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts again from page 1 and clears the load-more flag so the subclass
                // can replace the list.
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                onRefresh();
            }
        });
        // Runs after every view above is found, so subclasses can use them here.
        initMyView();
    }

    /** 加载更多 */
    protected abstract void onLoadMore();

    /** 下拉刷新 */
    protected abstract void onRefresh();

    /** 初始化子类的列表 */
    protected abstract void initMyView();
}
