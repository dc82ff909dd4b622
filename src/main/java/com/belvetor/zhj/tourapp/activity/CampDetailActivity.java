/*
 * Shows the detail page of one camp team. The camp id from the launching Intent is posted with the
 * device's current coordinates to the detail endpoint. The parsed reply arrives on mHandler, which
 * fills the slideshow, map, text fields, two HTML web views and the comment list, and stores the
 * result in bean. The click handlers for dialing, navigation, sharing and the order screen read
 * that bean: each does nothing, or sends fewer extras, until the reply has arrived. Marking a
 * favourite posts a second request whose reply goes to mHandler2, and the MapView is forwarded the
 * activity's pause, resume and destroy calls.
 */
package com.belvetor.zhj.tourapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.belvetor.zhj.mylibrary.adview.AbSlidingPlayView;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.views.ListViewForScrollView;
import com.belvetor.zhj.mylibrary.views.RatingBar;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.CommentListAdapter2;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CampTeamDetailData;
import com.belvetor.zhj.tourapp.bean.CommentBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddUserCollectJson;
import com.belvetor.zhj.tourapp.jsonparams.CampTeamDetailJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.MyScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CampDetailActivity extends BaseActivity {

    private TextView iv_left;
    private TextView tv_title, pro_name, pro_pay_desc, pro_curprice, tv_union, tv_sales, tv_stock, tv_distance, tv_address, tv_jiaotong, tv_score, tv_comment_count;
    private ImageView iv_collection, iv_share;
    private WebView webview, webview_fee;
    private AbSlidingPlayView mSlidingPlayView = null;
    private ListViewForScrollView list_comments;
    private CommentListAdapter2 commentAdapter;
    /**
     * Backing list shared with commentAdapter; the handler clears and refills this same instance
     * in place, so the adapter keeps pointing at it and only needs notifyDataSetChanged.
     */
    private List<CommentBean> commentList = new ArrayList<>();
    /**
     * Identifies the camp for the detail request, the full comment list, the order screen and the
     * favourite request.
     */
    private int campTeamId;
    private String campTeamImg;
    private Button bt_buy, bt_show_all;
    /**
     * Indeterminate dialog used only around the favourite request; it is dismissed on that
     * request's reply or on its failure.
     */
    private MaterialDialog progressBar;
    private RatingBar rb_score;
    private BaiduMap mBaiduMap;
    private MapView bmapView;
    private MyScrollView scrollView;
    private LinearLayout ll_daohang, ad_ll;
    private ImageView iv_call, iv1;

    @Override
    protected void onBeforeSetContentLayout() {
        // Falls back to 0 when the launching Intent carries no "campTeamId" extra, and that 0 is
        // then sent as the camp id; initData relies on this field already being set.
        campTeamId = getIntent().getIntExtra("campTeamId", 0);
        campTeamImg = getIntent().getStringExtra("campTeamImg");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_camp_detail_layout;
    }

    @Override
    protected void initView(View view) {
        // progress(true, 0) makes the dialog an indeterminate spinner rather than a bar with a
        // maximum.
        progressBar = new MaterialDialog.Builder(this)
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();
        // Hides the base activity's header view; this layout has its own title bar with back,
        // favourite and share buttons, which are wired up below.
        top.setVisibility(View.GONE);
        iv_left = (TextView) view.findViewById(R.id.iv_left);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_collection = (ImageView) view.findViewById(R.id.iv_collection);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        iv_share.setVisibility(View.VISIBLE);
        iv_left.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_title.setText("营地详情");

        iv_call = (ImageView) view.findViewById(R.id.iv_call);
        iv_call.setOnClickListener(this);

        ll_daohang = (LinearLayout) view.findViewById(R.id.ll_daohang);
        ll_daohang.setOnClickListener(this);

        scrollView = (MyScrollView) view.findViewById(R.id.scrollView);
        //头部幻灯片
        ad_ll = (LinearLayout) view.findViewById(R.id.ad_ll);
        // The slideshow starts with one placeholder page showing the default image; mHandler
        // replaces it with the camp's top image once the reply arrives.
        mSlidingPlayView = new AbSlidingPlayView(this);
        View mPlayView = LayoutInflater.from(this).inflate(R.layout.ad_view_item, null);
        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
        mPlayImage.setBackgroundResource(R.mipmap.icon_df_670_444);
        mSlidingPlayView.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);//设置导航在中间
        mSlidingPlayView.addView(mPlayView);
        // Height is half of MainApp.theApp.width, cast to int; for example, a width of 1080 gives
        // a slideshow 540 pixels high.
        mSlidingPlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (MainApp.theApp.width * 0.5)));
        mSlidingPlayView.setParentScrollView(scrollView);
        ad_ll.addView(mSlidingPlayView);
        mSlidingPlayView.setOnTouchListener(new AbSlidingPlayView.AbOnTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                mSlidingPlayView.requestDisallowInterceptTouchEvent(true);//反拦截,防止滑动轮播滑到一半的时候滚动
            }
        });

        bt_buy = (Button) view.findViewById(R.id.bt_buy);
        bt_buy.setOnClickListener(this);
        bt_show_all = (Button) view.findViewById(R.id.bt_show_all);
        bt_show_all.setOnClickListener(this);

        bmapView = (MapView) view.findViewById(R.id.bmapView);
        // Zoom and scale controls are hidden, so the map is only moved from code when the reply
        // re-centers it.
        bmapView.showZoomControls(false);
        bmapView.showScaleControl(false);
        // Kept so mHandler can animate the camera to the camp's coordinates later.
        mBaiduMap = bmapView.getMap();

        pro_name = (TextView) view.findViewById(R.id.pro_name);
        pro_pay_desc = (TextView) view.findViewById(R.id.pro_pay_desc);
        pro_curprice = (TextView) view.findViewById(R.id.pro_curprice);
        tv_union = (TextView) view.findViewById(R.id.tv_union);
        tv_sales = (TextView) view.findViewById(R.id.tv_sales);
        tv_stock = (TextView) view.findViewById(R.id.tv_stock);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_jiaotong = (TextView) view.findViewById(R.id.tv_jiaotong);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        rb_score = (RatingBar) view.findViewById(R.id.rb_score);
        webview = (WebView) view.findViewById(R.id.webview);
        webview_fee = (WebView) view.findViewById(R.id.webview_fee);
        list_comments = (ListViewForScrollView) view.findViewById(R.id.list_comments);
        commentAdapter = new CommentListAdapter2(this, commentList, R.layout.list_item_comment);
        list_comments.setAdapter(commentAdapter);
    }

    @Override
    protected void initData() {
        // Request body carries the camp id plus the latitude and longitude held on MainApp.theApp;
        // they are read at call time.
        CampTeamDetailJson param = new CampTeamDetailJson();
        param.setCampTeamId(campTeamId);
        param.setLatitude(MainApp.theApp.latitude);
        param.setLongitude(MainApp.theApp.longitude);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        // The ll_daohang, iv_call and iv_share cases need bean and do nothing before the detail
        // reply; bt_buy and bt_show_all work with only campTeamId.
        switch (v.getId()) {
            case R.id.ll_daohang:
                if (bean != null) {
                    startNavi();
                }
                break;
            case R.id.bt_show_all:
                // commentsClass 1 and the camp id are passed to the comment list screen under the
                // key "teamId".
                Intent intent = new Intent(CampDetailActivity.this, CommentListActivity.class);
                intent.putExtra("commentsClass", 1);
                intent.putExtra("teamId", campTeamId);
                startActivity(intent);
                break;

            case R.id.iv_call:
                if (bean != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getCampTeam_Tel()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.bt_buy:
                // The order screen is started even before the detail reply; in that case it
                // receives only "teamId" and none of the price, image, title, room type, type or
                // days extras.
                intent = new Intent(CampDetailActivity.this, CampOrderActivity.class);
                intent.putExtra("teamId", campTeamId);
                if (bean != null) {
                    intent.putExtra("parentPrice", bean.getCampTeam_NowPrice());
                    intent.putExtra("childPrice", bean.getCampTeam_ChildPrice());
                    intent.putExtra("campTeamImg", bean.getCampTeam_Icon());
                    intent.putExtra("campTeamTitle", bean.getCampTeam_Title());
                    intent.putExtra("listRoomType", bean.getListRoomType());
                    intent.putExtra("CampTeam_Type", bean.getCampTeam_Type());
                    intent.putExtra("CampTeam_Days", bean.getCampTeam_Days());
                }
                startActivity(intent);
                break;
            case R.id.iv_collection:
                // A userId of 0 is treated as not logged in and sends the user to the login screen
                // instead of posting the favourite.
                if (MainApp.theApp.userId == 0) {
                    intent = new Intent(CampDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    AddUserCollectJson param = new AddUserCollectJson();
                    // Collect class 1, the user id and the camp id make up the favourite request.
                    param.setCollectClass(1);
                    param.setUserid(MainApp.theApp.userId);
                    param.setValueId(campTeamId);
                    collect(param);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_share:
                // A null platform and true for showContentEdit open the share dialog with no
                // platform preselected and the edit step shown.
                showShare(this, null, true);
                break;
        }
    }

    /**
     * Null until mHandler receives a reply with arg1 0 and a non-null payload; the click handlers
     * and showShare check it before use.
     */
    private CampTeamDetailData bean;

    /**
     * Three outcomes: a null message shows the error view; arg1 0 means msg.obj holds the parsed
     * detail; any other arg1 means msg.obj is a message string shown as a toast.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else if (msg.arg1 == 0) {
                // The content view is switched in before the null check on the payload, so a
                // success reply with no data still leaves the content showing, with placeholder
                // values.
                setMyContentView();
                bean = (CampTeamDetailData) msg.obj;
                if (bean != null) {
                    //幻灯片
                    mSlidingPlayView.removeAllViews();
                    View mPlayView = LayoutInflater.from(CampDetailActivity.this).inflate(R.layout.ad_view_item, null);
                    ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
                    GlideImageLoader.setImageViewByUrl_df(CampDetailActivity.this, bean.getCampTeam_TopImg(), mPlayImage, R.mipmap.icon_df_670_444);
                    // The default image is also set as the background, so it shows behind the view
                    // while the remote image loads or if it fails.
                    mPlayImage.setBackgroundResource(R.mipmap.icon_df_670_444);
                    mSlidingPlayView.addView(mPlayView);

                    // Centers the map on the camp with an animated move at zoom level 18.
                    LatLng ll = new LatLng(bean.getCampTeam_Latitude(), bean.getCampTeam_Longitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    // Only the exact strings "Y" and "N" change the favourite icon; any other
                    // value, including null, leaves the current icon as it is.
                    if ("Y".equals(bean.getIsCollect())) {
                        iv_collection.setImageResource(R.mipmap.icon_top_is_collection);
                    } else if ("N".equals(bean.getIsCollect())) {
                        iv_collection.setImageResource(R.mipmap.icon_top_collection);
                    }

                    rb_score.setStar(bean.getCampTeam_CommentsScore());
                    pro_name.setText(bean.getCampTeam_Title());
                    pro_pay_desc.setText(bean.getCampTeam_Brief());
                    pro_curprice.setText("￥" + bean.getCampTeam_NowPrice());
                    tv_union.setText(bean.getCampTeam_Unit());
                    tv_sales.setText(bean.getCampTeam_PayCount() + "人已付款");
                    tv_stock.setText(bean.getCampTeam_CollectCount() + "人已关注");

                    tv_distance.setText("距离我" + bean.getDistance() + "km");
                    tv_address.setText(bean.getCampTeam_Address());
                    tv_jiaotong.setText(bean.getCampTeam_TrafficStrategy());

                    // Pattern "0.0" keeps one decimal place; for example, a score of 4.36 is shown
                    // as "4.4分".
                    DecimalFormat format = new DecimalFormat("0.0");
                    tv_score.setText(format.format(bean.getCampTeam_CommentsScore()) + "分");
                    tv_comment_count.setText("共有" + bean.getCampTeam_CommentsCount() + "人点评");
                    // Empty or null HTML is replaced with fixed placeholder text, so the web view
                    // never keeps content from a previous load.
                    if (!TextUtils.isEmpty(bean.getCampTeam_RecomReasons())) {
                        webview.loadDataWithBaseURL(null, bean.getCampTeam_RecomReasons(), "text/html", "utf-8", "");
                    } else {
                        webview.loadDataWithBaseURL("", "暂无理由", "text/html", "utf-8", "");
                    }
                    if (!TextUtils.isEmpty(bean.getCampTeam_CostIntruction())) {
                        webview_fee.loadDataWithBaseURL(null, bean.getCampTeam_CostIntruction(), "text/html", "utf-8", "");
                    } else {
                        webview_fee.loadDataWithBaseURL("", "暂无说明", "text/html", "utf-8", "");
                    }
                    // Cleared first so a repeated reply replaces the comments instead of
                    // appending; a null list from the server leaves the list empty.
                    commentList.clear();
                    if (bean.getListCommentsInfo() != null) {
                        commentList.addAll(bean.getListCommentsInfo());
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            } else {
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            // Returning false reports the message as not handled by this callback.
            return false;
        }
    });

    /**
     * The spinner is dismissed first on every reply. The icon is switched to the filled state only
     * when arg1 is 0, and msg.obj is shown as a toast in both outcomes, so it must be a String.
     */
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if (msg != null) {
                if (msg.arg1 == 0) {
                    iv_collection.setImageResource(R.mipmap.icon_top_is_collection);
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    //分享
    public void showShare(Context context, String platformToShare, boolean showContentEdit) {
        // Without loaded detail data there is nothing to share, so the call returns without
        // showing anything.
        if (bean != null) {
            OnekeyShare oks = new OnekeyShare();
            // Silent mode is the inverse of showContentEdit: passing true shows the edit step
            // before sharing.
            oks.setSilent(!showContentEdit);

            if (platformToShare != null) {
                oks.setPlatform(platformToShare);
            }
            // 风格
            oks.setTheme(OnekeyShareTheme.CLASSIC);

            // Shows the platform picker as a dialog.
            oks.setDialogMode();

            // 关闭sso授权
            oks.disableSSOWhenAuthorize();

            // Title, image and text come from the loaded detail; the title link and the content
            // link are both built from the camp's id.
            oks.setTitle(bean.getCampTeam_Title());
            // titleUrl是标题的网络链接
            oks.setTitleUrl("http://wx.tour-service.example/index.php?r=camp/listdetail&campid=" + bean.getCampTeam_Id());
            // imageUrl是网络图片的链接
            oks.setImageUrl(bean.getCampTeam_Icon());
            // text是分享文本的内容
            oks.setText(bean.getCampTeam_Brief());
            oks.setUrl("http://wx.tour-service.example/index.php?r=camp/listdetail&campid=" + bean.getCampTeam_Id());
            // comment是我对这条分享的评论
            oks.setComment("分享");
            // site是分享此内容的网站名称
            oks.setSite("示例旅行");
            // venueName是分享社区名称
            oks.setVenueName("示例旅行");
            // venueDescription是分享社区描述
            oks.setVenueDescription("示例旅行!");

            oks.show(context);
        }

    }

    /**
     * Serializes the request object to JSON and sends it as the single form field "param". A
     * success reply is handed to the parser together with mHandler, so the UI is updated on that
     * handler. A network failure calls setErrorView directly, without going through the handler.
     */
    private void getData(CampTeamDetailJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETCAMPTEAMDETAIL, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCampDetail(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();

            }
        });

    }

    private void collect(AddUserCollectJson bean) {
        // Shown before posting; mHandler2 on a reply, or the failure branch below, closes it.
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERCOLLECT, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Reply parsing is delegated together with mHandler2, which updates the icon and
                // shows the message.
                JSONDataParse.parseSuccess(mHandler2, jsonObject);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                // A network failure only closes the spinner and shows a toast; the favourite icon
                // is left unchanged.
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });

    }

    /**
     * 开始导航 目前只做了百度地图导航
     */
    public void startNavi() {
        // The start point is the app-wide current location and the end point is the camp's
        // coordinates from bean. Callers check bean before calling.
        LatLng pt1 = new LatLng(MainApp.theApp.latitude, MainApp.theApp.longitude);//起点坐标
        LatLng pt2 = new LatLng(bean.getCampTeam_Latitude(), bean.getCampTeam_Longitude());//终点坐标

        // 构建导航参数
        NaviParaOption para = new NaviParaOption();
        para.startPoint(pt1);
        para.startName("从这里开始");
        para.endPoint(pt2);
        para.endName("到这里结束");

        // openBaiduMapNavi throws BaiduMapAppNotSupportNaviException when the map app cannot take
        // the request; the catch then shows a prompt whose two buttons both just close it.
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您尚未安装百度地图app或app版本过低,请前往安装？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        }
    }

    @Override
    protected void onPause() {
        // MapView must receive the activity's lifecycle calls; here the map is paused before
        // super.onPause and resumed before super.onResume.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view's resources before the activity finishes being destroyed.
        bmapView.onDestroy();
        super.onDestroy();
    }

}
