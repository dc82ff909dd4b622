/*
 * Shows a paged list of discussion topics. Each load serializes the shared UserTopicJson query
 * (page index and keyword) into one "param" field, posts it to the topic-list endpoint, and hands
 * the JSON reply to a parser that reports back through mHandler. The handler switches between
 * content, empty, error and end-of-list states, and it either replaces or appends to dbList, which
 * the wrapped recycler adapter renders. Search keywords arrive as EventBus events that restart
 * paging at page 1, and tapping a row opens the replies screen for that topic.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.hfrecycleview.SpaceItemDecoration;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.DiscussListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.DiscussBean;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.UserTopicJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * description:问题讨论区
 */
public class DiscussActivity extends BaseListActivity {

    private DiscussListAdapter adapter;
    /**
     * Backing list handed to DiscussListAdapter; this activity changes it only inside mHandler and
     * then notifies the header/footer wrapper.
     */
    private List<DiscussBean> dbList = new ArrayList<>();
    private View searchView;
    private LinearLayout ll_search;
    /**
     * Current search term; it starts empty, is replaced only by a 1001 event, and is then sent
     * with every later page request.
     */
    private String keyword = "";
    /**
     * One query object is reused for every request, so each caller sets page index and keyword
     * right before getData.
     */
    private UserTopicJson param = new UserTopicJson();

    /**
     * Reads the arg1 set by the parser: 0 carries a List<DiscussBean> in obj, -3 means no topics,
     * -4 means no more pages, and any other code carries a message string to toast. A null message
     * shows the error page.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    tv_right.setVisibility(View.INVISIBLE);
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<DiscussBean> data = (List<DiscussBean>) msg.obj;
                    if (data != null) {
                        // The load-more check runs first and clears both flags, so when both are
                        // set the page is appended rather than replacing the list.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        // Refresh replaces the list: clearing before addAll stops page 1 from
                        // being added twice, and refreshComplete ends the pull-to-refresh
                        // animation.
                        if (isRefresh) {
                            dbList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        dbList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    // The footer switches to its end state once the parser reports no further
                    // pages.
                    RecyclerViewStateUtils.setFooterViewState(DiscussActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so onEventMainThread receives search events; the matching unregister in
        // onDestroy releases this activity from the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 1001 carries a search keyword in msg. It restarts at page 1 in refresh mode, so the old
     * results are cleared when the reply arrives. Other event types are ignored.
     */
    public void onEventMainThread(EventBusBean event) {
        if (event == null) {
            return;
        }
        if (event.type == 1001) {
            keyword = event.msg;
            pageIndex = 1;
            isRefresh = true;
            isLoadMore = false;
            param.setPageIndex(pageIndex);
            param.setKeyword(keyword);
            getData(param);
        }
    }

    //上拉加载
    @Override
    protected void onLoadMore() {
        // pageIndex is held by the base list activity; here it is only copied, with the current
        // keyword, into the shared query.
        param.setPageIndex(pageIndex);
        param.setKeyword(keyword);
        getData(param);
    }

    //下拉刷新
    @Override
    protected void onRefresh() {
        param.setPageIndex(pageIndex);
        param.setKeyword(keyword);
        getData(param);
    }

    @Override
    protected void initMyView() {
        setTitle("讨论区");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提问");
        bt_sure.setText("我要提问");
        bt_sure.setBackgroundResource(R.drawable.round_corner_white_orange_bg);
        bt_sure.setTextColor(getResources().getColor(R.color.color_orange));
        ll_bottom.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bt_sure.setLayoutParams(lp);
        bt_sure.setOnClickListener(this);
        // The search bar is inflated into the top container, and tapping it opens the keyword
        // search screen instead of searching inline.
        searchView = LayoutInflater.from(this).inflate(R.layout.search_layout, null);
        ll_search = (LinearLayout) searchView.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);
        ll_top.addView(searchView);
        SpaceItemDecoration decoration = new SpaceItemDecoration(12);
        mRecyclerView.addItemDecoration(decoration);
        adapter = new DiscussListAdapter(mRecyclerView, dbList, R.layout.list_item_discuss);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(DiscussActivity.this, DiscussReplyActivity.class);
                // dbList is the list given to the adapter, so position is used to look up the
                // tapped topic's id and title.
                intent.putExtra("topicId", dbList.get(position).getTopic_Id());
                intent.putExtra("topicTitle", dbList.get(position).getTopic_Title());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        param.setPageIndex(pageIndex);
        param.setKeyword(keyword);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page restarts at page 1 in refresh mode, so any partial list is
        // replaced.
        pageIndex = 1;
        isLoadMore = false;
        isRefresh = true;
        param.setPageIndex(pageIndex);
        param.setKeyword(keyword);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // bt_sure has no break and falls through, so the bottom button and the right title
            // action both open the question form.
            case R.id.bt_sure:
                //我要提问
            case R.id.tv_right:
                Intent intent = new Intent(this, SubmitDiscussActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_search:
                Intent intent2 = new Intent(this, SearchKeyActivity.class);
                intent2.putExtra("from", 3);
                startActivity(intent2);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Serializes the query with fastjson and sends it as the single form field "param"; the local
     * String shadows the field of the same name. A successful reply goes through the parser to
     * mHandler. A network failure shows the error page directly and does not pass through the
     * handler.
     */
    private void getData(UserTopicJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETTOPICLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseDiscussList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }
}
