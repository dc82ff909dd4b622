/*
 * Shows a paged camp list that can be filtered by type, city and sort order, and searched by
 * keyword. Every trigger (first load, pull-to-refresh, tapping the empty layout, a drop-down pick,
 * a search event, or scrolling to the end) sets pageIndex and the isRefresh/isLoadMore flags,
 * refills the shared param, then calls getData. getData posts param as JSON, and JSONDataParse
 * hands the result to mHandler, which replaces or appends campList according to those flags. A
 * separate city request fills cityList and cityNames through mHandler2, and that sets up the city
 * tab's entries and its initial selection.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.DividerItemDecoration;
import com.belvetor.zhj.mylibrary.hfrecycleview.EndlessRecyclerOnScrollListener;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.mylibrary.views.EmptyLayout;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.CampListAdapter;
import com.belvetor.zhj.tourapp.adapter.ListDropDownAdapter;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.bean.CampBean;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.bean.SelectCityBean;
import com.belvetor.zhj.tourapp.common.AppConfig;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.CampTeamJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.DropDownMenu;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 营地列表页面
 */

public class CampListActivity extends BaseActivity {

    /**
     * Holds three tabs built from headers and popupViews, joined to contentView by setDropDownMenu
     * at the end of initView; the tab order and the order in which popupViews are added must
     * agree.
     */
    private DropDownMenu mDropDownMenu;
    private View contentView;
    private TextView iv_left;
    private TextView tv_title;
    private ImageView iv_right;
    private String cityName;

    private ListDropDownAdapter cityAdapter;
    private ListDropDownAdapter orderAdapter;
    private ListDropDownAdapter typeAdapter;

    private List<View> popupViews = new ArrayList<>();
    /**
     * headers[1] and headers[2] are also written back as tab text when the first entry of the city
     * or order menu is picked.
     */
    private String headers[] = {"营地", "城市", "默认排序"};
    /**
     * Server city list; cityNames below is always one entry longer, because "不限" sits at index 0
     * ahead of the names taken from cityList.
     */
    private List<SelectCityBean> cityList = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    /**
     * The picked position is sent as rankType, so these entries map to 0, 1 and 2.
     */
    private String orders[] = {"默认排序", "点评最多", "距离最近"};
    /**
     * type is position + 1, so 营地 sends 1 and 线路 sends 2; the field default of 1 matches the first
     * entry.
     */
    private String types[] = {"营地", "线路"};

    private List<CampBean> campList = new ArrayList<>();
    protected HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * isRefresh and isLoadMore tell mHandler whether a reply replaces campList or is appended to
     * it; each trigger sets one of them true before its request.
     */
    protected boolean isRefresh;
    protected boolean isLoadMore;
    /**
     * One-based page number: reset to 1 on every refresh-type trigger, raised by one when
     * scrolling to the end, and lowered again by closeFailedLoad when that page fails.
     */
    protected int pageIndex = 1;
    protected EmptyLayout mthisEmptyLayout;
    protected PtrClassicFrameLayout mPtrFrame;
    protected RecyclerView mRecyclerView;
    /**
     * 0 is the value sent when "不限" is picked in the city menu; it is overwritten by the intent
     * extra before the first request.
     */
    private int cityId = 0;
    /**
     * Replaced by the intent's "keyword" extra before the first load, and by search events
     * afterwards; it is null if the intent carries no such extra.
     */
    private String keyword = "";
    private int rankType = 0;
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive search results; the matching unregister in
        // onDestroy stops delivery to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this on the main thread. It swaps in the new keyword and reloads
     * from page 1, keeping the current city, order and type filters.
     */
    public void onEventMainThread(EventBusBean eventBusBean) {
        if (eventBusBean != null){
            keyword = eventBusBean.msg;
            pageIndex = 1;
            isRefresh = true;
            isLoadMore = false;
            param.setPageIndex(pageIndex);
            param.setCityId(cityId);
            param.setKeyword(keyword);
            param.setRankType(rankType);
            param.setLatitude(MainApp.theApp.latitude);
            param.setLongitude(MainApp.theApp.longitude);
            param.setType(type);
            getData(param);
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Read before the layout is built so that initData's first request already carries the
        // intended city and keyword.
        cityId = getIntent().getIntExtra("cityId", 0);
        cityName = getIntent().getStringExtra("cityName");
        keyword = getIntent().getStringExtra("keyword");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_camp_list_layout;
    }


    @Override
    protected void initView(View view) {
        top.setVisibility(View.GONE);
        setMyContentView();
        iv_right = (ImageView) view.findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.icon_map_mode);
        iv_left = (TextView) view.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // Inflated with no parent because it becomes the content area beneath the drop-down menu;
        // the empty layout, refresh frame and list are all looked up inside it.
        contentView = LayoutInflater.from(this).inflate(R.layout.ac_camp_content_list_layout, null);
        mthisEmptyLayout = (EmptyLayout) contentView.findViewById(R.id.empty_layout);
        mthisEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error layout retries page 1 with every current filter,
                // exactly like a pull-to-refresh.
                mthisEmptyLayout.setErrorType(2);
                isRefresh = true;
                isLoadMore = false;
                pageIndex = 1;
                param.setType(type);
                param.setPageIndex(pageIndex);
                param.setCityId(cityId);
                param.setKeyword(keyword);
                param.setRankType(rankType);
                param.setLatitude(MainApp.theApp.latitude);
                param.setLongitude(MainApp.theApp.longitude);
                getData(param);
            }
        });
        initRefreshView(contentView);
        setupRecyclerView(contentView);
        // Hidden until a response, which then sets an error type to show or clear it.
        mthisEmptyLayout.dismiss();


        mDropDownMenu = (DropDownMenu) view.findViewById(R.id.dropdownmenu);


        //init type menu
        final ListView typeView = new ListView(this);
        typeView.setDividerHeight(0);
        typeAdapter = new ListDropDownAdapter(this, Arrays.asList(types));
        typeView.setAdapter(typeAdapter);

        popupViews.add(typeView);

        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //将选中的position传回ListDropDownAdapter以增加点击的item的效果
                typeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(types[position]);
                mDropDownMenu.closeMenu();
                // Converts the zero-based position to the one-based type the request expects.
                type = position + 1;
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                param.setPageIndex(pageIndex);
                param.setCityId(cityId);
                param.setKeyword(keyword);
                param.setRankType(rankType);
                param.setLatitude(MainApp.theApp.latitude);
                param.setLongitude(MainApp.theApp.longitude);
                param.setType(type);
                getData(param);
            }
        });
        //init city menu
        final ListView cityView = new ListView(this);
        cityView.setDividerHeight(0);
        cityAdapter = new ListDropDownAdapter(this, cityNames);
        cityView.setAdapter(cityAdapter);

        popupViews.add(cityView);

        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //将选中的position传回ListDropDownAdapter以增加点击的item的效果
                cityAdapter.setCheckItem(position);
                // Position 0 is "不限", so the tab falls back to its header text "城市" instead of
                // showing "不限".
                mDropDownMenu.setTabText(position == 0 ? headers[1] : cityNames.get(position));
                mDropDownMenu.closeMenu();
                // cityNames is one ahead of cityList, so for example position 3 reads
                // cityList.get(2); position 0 has no cityList entry and sends 0.
                cityId = position == 0 ? 0 : cityList.get(position - 1).getCategory_Id();
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                param.setPageIndex(pageIndex);
                param.setCityId(cityId);
                param.setKeyword(keyword);
                param.setRankType(rankType);
                param.setLatitude(MainApp.theApp.latitude);
                param.setLongitude(MainApp.theApp.longitude);
                param.setType(type);
                getData(param);
            }
        });

        final ListView orderView = new ListView(this);
        orderView.setDividerHeight(0);
        orderAdapter = new ListDropDownAdapter(this, Arrays.asList(orders));
        orderView.setAdapter(orderAdapter);

        popupViews.add(orderView);


        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //将选中的position传回ListDropDownAdapter以增加点击的item的效果
                orderAdapter.setCheckItem(position);
                // The first order entry restores the header text; any other entry shows its own
                // name.
                mDropDownMenu.setTabText(position == 0 ? headers[2] : orders[position]);
                mDropDownMenu.closeMenu();
                // The position is sent unchanged, with no offset, unlike type.
                rankType = position;
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                param.setPageIndex(pageIndex);
                param.setCityId(cityId);
                param.setKeyword(keyword);
                param.setRankType(rankType);
                param.setLatitude(MainApp.theApp.latitude);
                param.setLongitude(MainApp.theApp.longitude);
                param.setType(type);
                getData(param);
            }
        });

        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    /**
     * Sets up pull-to-refresh around the list; a pull reloads page 1 with the current filters.
     */
    private void initRefreshView(View view) {
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                isRefresh = true;
                isLoadMore = false;
                param.setPageIndex(pageIndex);
                param.setCityId(cityId);
                param.setKeyword(keyword);
                param.setRankType(rankType);
                param.setLatitude(MainApp.theApp.latitude);
                param.setLongitude(MainApp.theApp.longitude);
                param.setType(type);
                getData(param);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts refreshing when the content is already scrolled to its top,
                // so pulling down inside a scrolled list still scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // header
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dip2px(this, 15), 0, DensityUtils.dip2px(this, 10));
        header.setPtrFrameLayout(mPtrFrame);

        // Keeps the spinner up for at least 500 ms, then takes 1000 ms to close the header after
        // refreshComplete.
        mPtrFrame.setLoadingMinTime(500);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // threshold, not while pulling.
        mPtrFrame.setPullToRefresh(false);
        // The header stays shown until refreshComplete is called, which is why every reply path
        // for a refresh must call it or closeFailedLoad.
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    /**
     * The camp adapter is wrapped so that a loading footer can be attached; later notifications go
     * through the wrapper, not the inner adapter.
     */
    private void setupRecyclerView(View root) {
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration line = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST);
        mRecyclerView.addItemDecoration(line);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        // The adapter is given campList itself, so clearing or adding to campList followed by a
        // notify changes what is shown.
        campListAdapter = new CampListAdapter(mRecyclerView, campList, R.layout.list_item_camp);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(campListAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        campListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(CampListActivity.this, CampDetailActivity.class);
                // position is used directly as a campList index to pass the chosen camp's id and
                // icon to the detail screen.
                intent.putExtra("campTeamId", campList.get(position).getCampTeam_Id());
                intent.putExtra("campTeamImg", campList.get(position).getCampTeam_Icon());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The city list and the first camp page are requested back to back; their replies arrive
        // separately, through mHandler2 and mHandler.
        getCityData();
        isRefresh = true;
        isLoadMore = false;
        pageIndex = 1;
        param.setPageIndex(pageIndex);
        param.setCityId(cityId);
        param.setKeyword(keyword);
        param.setRankType(rankType);
        param.setLatitude(MainApp.theApp.latitude);
        param.setLongitude(MainApp.theApp.longitude);
        param.setType(type);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_title:
                intent = new Intent(this, SearchActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                intent = new Intent(this, CampMapsListActivity.class);
                // Copies the camps loaded so far into the shared static list before opening the
                // map screen, replacing what a previous visit left there.
                AppConfig.campMapList.clear();
                AppConfig.campMapList.addAll(campList);
                startActivity(intent);
                break;
        }
    }

    /**
     * One shared request object; every trigger rewrites all its fields before calling getData. It
     * is created as the activity is constructed, so it already exists when the first callback uses
     * it.
     */
    private CampTeamJson param = new CampTeamJson();

    private void getData(CampTeamJson bean) {
        RequestParams params = new RequestParams(this);
        // This local shadows the field: the bean is serialized to a JSON string and sent under the
        // form key "param".
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETCAMPTEAMLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCampList(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A network failure sets the empty layout's error state, then undoes the load that
                // was in progress.
                mthisEmptyLayout.setErrorType(1);
                closeFailedLoad();
            }
        });


    }

    /** A failed page is asked again on the next scroll; a failed refresh closes its header. */
    private void closeFailedLoad() {
        // Example: page 3 fails while loading more, so pageIndex drops back to 2 and the next
        // scroll to the end asks for page 3 again; a failed refresh only closes the pull header.
        if (isLoadMore) {
            pageIndex -= 1;
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        } else {
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * Fetches every city for the city menu with an empty param. Nothing is done on failure, so the
     * menu keeps whatever cityNames already held.
     */
    private void getCityData() {
        RequestParams params = new RequestParams(this);
        params.put("param", "");
        HttpRequest.post(API.GETALLCITYLIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCityData(mHandler2, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Runs when the list is scrolled to its end, asking for the next page with the same filters.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // 设置正在加载更多
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // Stops a second request while one is still loading, and stops further requests once
            // the last page was reported.
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                return;
            }

            // The footer shows loading before the request is sent; mHandler later resets it to
            // Normal or TheEnd.
            RecyclerViewStateUtils.setFooterViewState(CampListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.Loading, null);
            isRefresh = false;
            isLoadMore = true;
            pageIndex += 1;
            param.setPageIndex(pageIndex);
            param.setCityId(cityId);
            param.setKeyword(keyword);
            param.setRankType(rankType);
            param.setLatitude(MainApp.theApp.latitude);
            param.setLongitude(MainApp.theApp.longitude);
            param.setType(type);
            getData(param);
        }
    };

    /**
     * Reads the arg1 code of each camp-list reply: 0 carries a list of camps in obj, -3 means
     * nothing was found, -4 means no more pages, and any other value carries a message string.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg == null) {
                mthisEmptyLayout.setErrorType(1);
            } else {
                if (msg.arg1 == 0) {// 获取数据成功
                    mthisEmptyLayout.setErrorType(4);
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    List<CampBean> data = (List<CampBean>) msg.obj;
                    if (data != null) {
                        // After a page appended by scrolling, both flags are cleared, so the
                        // refresh branch below is skipped and the data is added to the end.
                        if (isLoadMore) {
                            isLoadMore = false;
                            isRefresh = false;
                        }
                        // A refresh empties the list before adding, e.g. ten camps shown plus ten
                        // new ones gives ten, not twenty, and the pull header is closed.
                        if (isRefresh) {
                            campList.clear();
                            isLoadMore = false;
                            isRefresh = false;
                            mPtrFrame.refreshComplete();
                        }
                        campList.addAll(data);
                        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (msg.arg1 == -3) {//空数据
                    // An empty result clears the list on screen, closes the pull header and
                    // switches the empty layout to error type 3.
                    campList.clear();
                    mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                    isRefresh = false;
                    mPtrFrame.refreshComplete();
                    mthisEmptyLayout.setErrorType(3);
                } else if (msg.arg1 == -4) {
                    // Marks the footer TheEnd, which makes onLoadNextPage return early from then
                    // on; campList is left as it is.
                    RecyclerViewStateUtils.setFooterViewState(CampListActivity.this, mRecyclerView, AppConfig.DEFAULT_SIZE, LoadingFooter.State.TheEnd, null);
                } else {
                    // Any other code carries a message string in obj, which is shown as a toast;
                    // the page or refresh that got it is closed as on a failed request.
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                    closeFailedLoad();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });
    private CampListAdapter campListAdapter;

    /**
     * Builds the city menu from the reply to getCityData; only a success code with a non-null list
     * changes anything.
     */
    private Handler mHandler2 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg != null) {
                if (msg.arg1 == 0) {// 获取数据成功
                    List<SelectCityBean> data = (List<SelectCityBean>) msg.obj;
                    if (data != null) {
                        // cityList is cleared, but cityNames is only appended to, so a second
                        // reply would add "不限" and the names again after the first set.
                        cityList.clear();
                        cityList.addAll(data);
                        // "不限" goes in first so cityNames positions stay one ahead of cityList
                        // indices; the city click handler and the tab text below both rely on that
                        // offset.
                        cityNames.add("不限");
                        for (SelectCityBean tmp : data) {
                            cityNames.add(tmp.getCategory_Name());
                        }
                        cityAdapter.notifyDataSetChanged();
                        // getCityPosition returns an index into cityList, which starts one slot
                        // earlier than cityNames, hence the +1. When the intent's cityId is not
                        // found it returns -1, and the +1 then checks entry 0, "不限".
                        int pos = getCityPosition(cityId);
                        // getCityPosition returns a cityList index, and cityNames is one ahead, so
                        // 2 checks entry 3; not found gives -1, which checks entry 0, "不限".
                        cityAdapter.setCheckItem(pos + 1);
                        // With no matching city the tab keeps its header text; otherwise it shows
                        // the city passed in the intent.
                        mDropDownMenu.setTabText(pos == -1 ? headers[1] : cityNames.get(pos + 1), 2);
                        mDropDownMenu.closeMenu();
                    }
                }
            }
            return false;
        }
    });

    /**
     * Linear scan returning the first cityList index whose category id equals cityId, or -1 when
     * none matches or the list is still empty.
     */
    public int getCityPosition(int cityId) {
        for (int i = 0; i < cityList.size(); i++) {
            if (cityId == cityList.get(i).getCategory_Id()) {
                return i;
            }
        }
        return -1;
    }
}
