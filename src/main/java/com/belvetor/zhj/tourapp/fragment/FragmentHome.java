/*
 * Builds the home tab: a banner carousel, a menu grid, a destination grid and a list of
 * recommended camps, all inside a custom scroll view with a search bar that floats over the
 * content. initView wires every view and adapter to initially empty lists and shows one
 * placeholder banner page. initData then posts a single request, and its parsed result reaches
 * mHandler as a Message. The handler refills the same list instances the adapters were built with,
 * notifies them, and rebuilds the banner pages. Scroll callbacks and every layout pass move the
 * floating bar and change its background once the content is scrolled past 400 pixels.
 */
package com.belvetor.zhj.tourapp.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.adview.AbSlidingPlayView;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.views.ListViewForScrollView;
import com.belvetor.zhj.mylibrary.views.MyGridView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.BusinessCircleActivity;
import com.belvetor.zhj.tourapp.activity.CampDetailActivity;
import com.belvetor.zhj.tourapp.activity.CampListActivity;
import com.belvetor.zhj.tourapp.activity.DiscussActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.ProductDetailActivity;
import com.belvetor.zhj.tourapp.activity.SearchActivity;
import com.belvetor.zhj.tourapp.activity.ShopTabActivity;
import com.belvetor.zhj.tourapp.activity.TravelStrategyActivity;
import com.belvetor.zhj.tourapp.activity.TravelsListActivity;
import com.belvetor.zhj.tourapp.activity.WebViewActivity;
import com.belvetor.zhj.tourapp.adapter.CampAdapter;
import com.belvetor.zhj.tourapp.adapter.HomeMenuAdapter;
import com.belvetor.zhj.tourapp.adapter.HomeRecommendAdapter;
import com.belvetor.zhj.tourapp.base.BaseFragment;
import com.belvetor.zhj.tourapp.bean.CampBean;
import com.belvetor.zhj.tourapp.bean.HomeBillData;
import com.belvetor.zhj.tourapp.bean.HomeMenuBean;
import com.belvetor.zhj.tourapp.bean.HomePageData;
import com.belvetor.zhj.tourapp.bean.HomeRecommendBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.BaseJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.MyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives scroll positions from MyScrollView through onScroll; the three adapter-backed lists
 * below start empty and are filled only from mHandler.
 */
public class FragmentHome extends BaseFragment implements MyScrollView.OnScrollListener {

    /**
     * ll_search sits in the scrolling content, while ll_top_search is the copy that onScroll
     * positions by hand; both open the search screen.
     */
    private LinearLayout ll_top_search,ll_search;
    private TextView tv_search;
    private LinearLayout main_content;
    private MyScrollView scrollView;

    private AbSlidingPlayView mSlidingPlayView = null;

    private MyGridView gv_menu;
    /**
     * These lists are handed to their adapters once in initView and afterwards only cleared and
     * refilled in place, never reassigned.
     */
    private List<HomeMenuBean> menuList = new ArrayList<> ();
    private HomeMenuAdapter menuAdapter;

    private MyGridView gv_recomend;
    private List<HomeRecommendBean> recommendList = new ArrayList<> ();
    private HomeRecommendAdapter recommendAdapter;

    private ListViewForScrollView list_view;
    private List<CampBean> campList = new ArrayList<> ();
    private CampAdapter campAdapter;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void initView(View view) {
        top.setVisibility(View.GONE);
        setMyContentView();

        scrollView = (MyScrollView) view.findViewById(R.id.scrollView);
        main_content = (LinearLayout) view.findViewById(R.id.main_content);

        ll_top_search = (LinearLayout) view.findViewById(R.id.ll_top_search);
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        tv_search = (TextView) view.findViewById(R.id.tv_search);

        ll_search.setOnClickListener(this);
        ll_top_search.setOnClickListener(this);
        scrollView.setOnScrollListener(this);



        // A layout pass puts ll_top_search back where its parent lays it out, so this listener
        // reapplies the scroll-based position after every layout, including the first one before
        // any scroll; it is never removed.
        main_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(scrollView.getScrollY());
            }
        });

        mSlidingPlayView = (AbSlidingPlayView) view.findViewById(R.id.ad_view);
        // Placeholder page with the default image, shown until the response arrives; mHandler
        // removes it only when the server sends at least one banner.
        View mPlayView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view_item,null);
        ImageView iv = (ImageView)mPlayView.findViewById(R.id.mPlayImage);
        iv.setBackgroundResource(R.mipmap.icon_df_670_444);
        mSlidingPlayView.addView(mPlayView);
        mSlidingPlayView.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        // The banner is half as tall as MainApp.theApp.width, e.g. a width of 1080 gives a height
        // of 540.
        mSlidingPlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (MainApp.theApp.width*0.5)));
        mSlidingPlayView.setParentScrollView(scrollView);
        mSlidingPlayView.startPlay();

        gv_menu = (MyGridView) view.findViewById(R.id.gv_menu);
        menuAdapter = new HomeMenuAdapter(getActivity(),menuList,R.layout.grid_item_homemenu);
        gv_menu.setAdapter(menuAdapter);
        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The jump type comes from the server-supplied menu item; values 1 to 6 open a
                // screen, and any other value is ignored.
                int type = menuList.get(position).getHomeMenu_JumpType();
                switch (type){
                    case 1:
                        //露营列表
                        Intent intent1 = new Intent(getActivity(), CampListActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        //城市

                        Intent intent2 = new Intent(getActivity(), BusinessCircleActivity.class);
                        intent2.putExtra("cityName","城市");
                        startActivity(intent2);
                        break;
                    case 3:
                        //商品
                        Intent intent3 = new Intent(getActivity(), ShopTabActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        //旅游攻略
                        Intent intent4 = new Intent(getActivity(), TravelStrategyActivity.class);
                        startActivity(intent4);
                        break;
                    case 5:
                        //游记
                        Intent intent5 = new Intent(getActivity(), TravelsListActivity.class);
                        startActivity(intent5);
                        break;
                    case 6:
                        //讨论
                        Intent intent6 = new Intent(getActivity(), DiscussActivity.class);
                        startActivity(intent6);
                        break;
                }
            }
        });


        gv_recomend = (MyGridView) view.findViewById(R.id.gv_recomend);
        recommendAdapter = new HomeRecommendAdapter(getActivity(),recommendList,R.layout.grid_item_destination);
        gv_recomend.setAdapter(recommendAdapter);
        gv_recomend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1 = new Intent(getActivity(), CampListActivity.class);
                // The tapped destination's city id is passed to the camp list screen under
                // "cityId".
                intent1.putExtra("cityId",recommendList.get(position).getDestination_City_Id());
                startActivity(intent1);
            }
        });

        list_view  = (ListViewForScrollView) view.findViewById(R.id.list_view);
        campAdapter = new CampAdapter(getActivity(),campList,R.layout.list_item_img_txt_layout);
        list_view.setAdapter(campAdapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CampDetailActivity.class);
                // Opens the detail screen for the tapped camp, passing its team id under
                // "campTeamId".
                intent.putExtra("campTeamId",campList.get(position).getCampTeam_Id());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // Sends a freshly constructed BaseJson with no fields set here as the request body.
        getData(new BaseJson ());
    }

    @Override
    protected void onErrorPagerClick() {

    }

    /**
     * Called both by MyScrollView and by the layout listener; keeps ll_top_search positioned and
     * restyles it.
     */
    @Override
    public void onScroll(int scrollY) {
        // 悬浮搜索栏顶部 = max(滚动距离, 搜索栏Top)
        int search2ParentTop = Math.max(scrollY,ll_search.getTop());
        ll_top_search.layout(0, search2ParentTop, ll_top_search.getWidth(), search2ParentTop + ll_top_search.getHeight());

        // The comparison is strict, so exactly 400 still uses the transparent style; the colors
        // are set again on every call, even when they have not changed.
        if (scrollY > 400){
            ll_top_search.setBackgroundColor(getResources().getColor(R.color.white));
            tv_search.setBackgroundColor(getResources().getColor(R.color.white));
        }

        else {
            ll_top_search.setBackgroundColor(getResources().getColor(R.color.color_trans));
            tv_search.setBackgroundResource(R.drawable.round_corner_white_gray_bg);
        }

    }

    /**
     * ll_search and ll_top_search share one case, so tapping either the inline bar or the floating
     * bar opens the search screen with from set to 1 and flag set to true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_search:
            case R.id.ll_top_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("flag",true);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取数据
     * @param bean
     */
    private void getData(BaseJson bean) {
        // The serialized bean is sent as a single "param" field of the POST.
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put ("param", param);
        HttpRequest.post (API.GETHOMEPAGELIST, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The parser delivers its result to mHandler: arg1 is 0 with a HomePageData in obj
                // on success; otherwise obj holds a String that the handler shows as a toast.
                JSONDataParse.parseHomeData(mHandler,jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failure only shows a toast; the placeholder banner and the empty lists stay as
                // they are, and nothing here retries.
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    /**
     * Built with the constructor that takes no Looper when the fragment object is created, so
     * messages are handled on the constructing thread's looper, where the view updates below run.
     * Field initializers run before initView and initData, so mHandler already exists when getData
     * passes it to the parser.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null){
                if (msg.arg1 == 0){
                    HomePageData homeData = (HomePageData) msg.obj;
                    if (homeData != null){
                        List<HomeBillData> homeBillDataList = homeData.getListBillInfo();
                        // A null or empty banner list leaves the current pages, including the
                        // placeholder, in place.
                        if (homeBillDataList != null && homeBillDataList.size()>0){
                            // Old pages are removed before the new ones are added, so a repeated
                            // response does not stack duplicate pages.
                            mSlidingPlayView.removeAllViews();
                            for (final HomeBillData data : homeBillDataList) {
                                View mPlayView = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view_item,null);
                                ImageView mPlayImage = (ImageView)mPlayView.findViewById(R.id.mPlayImage);
                                GlideImageLoader.setImageViewByUrl_df(getActivity(),data.getHomeBill_Img(),mPlayImage, R.mipmap.icon_df_670_444);
                                mPlayImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Types 1 and 2 need a value that parses as a decimal
                                        // integer; type 3 passes the raw value and the title to
                                        // the web view; other types do nothing.
                                        switch (data.getHomeBill_JumpType ()){
                                            case 1:
                                                //露营
                                                Intent intent1 = new Intent(getActivity(), CampDetailActivity.class);
                                                intent1.putExtra("campTeamId", Integer.parseInt(data.getHomeBill_Value()));
                                                startActivity(intent1);
                                                break;
                                            case 2:
                                                Intent intent2 = new Intent(getActivity(), ProductDetailActivity.class);
                                                intent2.putExtra("mallTeamId", Integer.parseInt(data.getHomeBill_Value()));
                                                startActivity(intent2);
                                                break;
                                            case 3:
                                                Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
                                                intent3.putExtra("content",data.getHomeBill_Value());
                                                intent3.putExtra("title",data.getHomeBill_Title());
                                                startActivity(intent3);
                                                break;
                                        }
                                    }
                                });
                                mSlidingPlayView.addView(mPlayView);
                            }
                        }
                        // Each section is replaced only when its list is non-null: null keeps the
                        // previous items, while an empty list clears the section.
                        if (homeData.getListMenuInfo() != null){
                            menuList.clear();
                            menuList.addAll(homeData.getListMenuInfo());
                            menuAdapter.notifyDataSetChanged();
                        }
                        if (homeData.getListDestinaInfo() != null){
                            recommendList.clear();
                            recommendList.addAll(homeData.getListDestinaInfo());
                            recommendAdapter.notifyDataSetChanged();
                        }
                        if (homeData.getListRecomCampInfo() != null){
                            campList.clear();
                            campList.addAll(homeData.getListRecomCampInfo());
                            campAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // Any arg1 other than 0 is treated as an error, and obj is cast to String for
                    // the toast.
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false reports the message as unhandled, so Handler goes on to its own
            // handleMessage, which is not overridden here.
            return false;
        }
    });
}
