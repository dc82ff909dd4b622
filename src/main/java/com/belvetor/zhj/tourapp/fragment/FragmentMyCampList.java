/*
 * Lists the current user's collected camps for one category, opens a camp's detail screen on tap,
 * and lets the user delete several selected entries at once. initData fills a shared request with
 * user, category, page and the app's latitude and longitude. getData posts that request, and
 * mHandler merges the parsed rows into cbList and switches the page state. An EventBus event
 * toggles a selection mode on the adapter and shows or hides the bottom bar. In that mode, a tap
 * on bt_sure or ll_bottom joins the selected collect ids and passes them to deleteCollection
 * behind a progress dialog. On success, mDelHandler reloads the list from page 1. The event
 * subscription is opened in onCreate and closed in onDestroy.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampDetailActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.adapter.CampListAdapter;
import com.belvetor.zhj.tourapp.base.BaseListFragment;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.CampBean;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.DeleteCollectJson;
import com.belvetor.zhj.tourapp.jsonparams.UserCollectJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyCampList extends BaseListFragment {
    private static final String ARG_TYPE = "type";
    /**
     * Built in initMyView, shown by deleteCollection, and dismissed by mDelHandler or the failure
     * callback, so initMyView has to run before any delete.
     */
    private MaterialDialog progressBar;
    private int typeId;

    public static FragmentMyCampList newInstance(int typeId) {
        FragmentMyCampList f = new FragmentMyCampList();
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, typeId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeId = getArguments().getInt(ARG_TYPE);
        // EventBus of this package delivers events to methods named onEventMainThread on the main
        // thread. The registration is undone in onDestroy, so the fragment stops receiving events
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLoadMore() {
        // Uses the page currently held in pageIndex; callers such as onErrorPagerClick and
        // mDelHandler set it before calling.
        param.setPageIndex(pageIndex);
        getData(param);
    }

    @Override
    protected void onRefresh() {
        param.setPageIndex(pageIndex);
        getData(param);
    }

    private List<CampBean> cbList = new ArrayList<>();
    /**
     * Reused for every page: the user, category and coordinates set in initData stay in place, and
     * only the page index changes.
     */
    private UserCollectJson param = new UserCollectJson();
    private CampListAdapter adapter;

    @Override
    protected void initMyView() {
        // An indeterminate spinner dialog is built once here and reused for every delete request.
        progressBar = new MaterialDialog.Builder(getActivity())
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();
        top.setVisibility(View.GONE);
        adapter = new CampListAdapter(mRecyclerView, cbList, R.layout.list_item_camp);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        // divider_line
        DividerItemDecoration line = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST);
        mRecyclerView.addItemDecoration(line);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(getActivity(), CampDetailActivity.class);
                // Reads the tapped camp from cbList by position and passes its id and icon to the
                // detail screen.
                intent.putExtra("campTeamId", cbList.get(position).getCampTeam_Id());
                intent.putExtra("campTeamImg", cbList.get(position).getCampTeam_Icon());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected void initData() {
        param.setUserid(MainApp.theApp.userId);
        param.setCollectClass(typeId);
        param.setPageIndex(pageIndex);
        // The coordinates are read once at first load, so later pages and refreshes send the same
        // location until initData runs again.
        param.setLatitude(MainApp.theApp.latitude);
        param.setLongitude(MainApp.theApp.longitude);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page restarts as a page-1 refresh, so stale rows are cleared
        // when the reply arrives.
        pageIndex = 1;
        isRefresh = true;
        isLoadMore = false;
        onRefresh();
    }

    /**
     * Uses the same codes as the list flow: 0 carries rows in obj, -3 means empty, -4 means no
     * more pages, and other values carry a toast string. A null message shows the error view.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<CampBean> data = (List<CampBean>) msg.obj;
                    if (data == null) {

                    } else {
                        // A load-more clears both flags, so the page is appended below. A refresh
                        // clears cbList first and ends the pull-to-refresh animation. The first
                        // load appends without clearing.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        if (isRefresh) {
                            cbList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        cbList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {
                    setEmptyView();
                } else if (msg.arg1 == -4) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            mRecyclerView,
                            AppConfig.DEFAULT_SIZE,
                            LoadingFooter.State.TheEnd,
                            null);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });
    /**
     * Reused for each delete, and its id string is overwritten before every request.
     */
    private DeleteCollectJson delparam = new DeleteCollectJson();
    /**
     * Dismisses the dialog before anything else, so the spinner closes on every reply. On arg1 0
     * it restarts from page 1 as a refresh, which reloads the list without the deleted entries,
     * then shows the returned text. Any other code toasts obj as a string.
     */
    private Handler mDelHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if (msg == null) {
                MainApp.theApp.mToastor.showToast("网络不稳定！");
            } else {
                if (msg.arg1 == 0) {
                    pageIndex = 1;
                    isRefresh = true;
                    isLoadMore = false;
                    onRefresh();
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure:
            case R.id.ll_bottom:
                // Joins the Collect_Id of every selected camp with commas and drops the trailing
                // comma. For example, ids 5 and 9 give "5,9," and then "5,9". If nothing is
                // selected, the builder stays empty and no request is sent.
                StringBuilder sb = new StringBuilder();
                for (CampBean bean : cbList) {
                    if (bean.isSelect()) {
                        sb.append(bean.getCollect_Id()).append(",");
                    }
                }
                if (sb.length() > 0) {
                    delparam.setStrCollectId(sb.toString().substring(0, sb.length() - 1));
                    deleteCollection(delparam);
                }
                break;
        }
    }

    /**
     * Only events of type 1 are handled. A true mode puts the adapter into selection mode and
     * shows the bottom bar, while false turns selection off and hides the bar.
     */
    public void onEventMainThread(EventBusBean event) {
        if (event != null) {
            if (event.type == 1) {
                adapter.setMode(event.mode);
                if (event.mode) {
                    ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sends the collection request as JSON in the single form field "param". The reply is parsed
     * by parseCampCollection into mHandler, and a network failure shows the error view directly.
     */
    private void getData(UserCollectJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETUSERCOLLECTLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCampCollection(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }

    /**
     * Shows the dialog before posting. Both outcomes close it: success goes through mDelHandler,
     * and failure is handled here with a toast and no reload.
     */
    private void deleteCollection(DeleteCollectJson bean) {
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.DELETEUSERCOLLECT, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseDelCollection(mDelHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定！");
            }
        });
    }
}
