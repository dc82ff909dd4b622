/*
 * Shows the details of one business-circle team, chosen by the "teamId" intent extra: a banner
 * image, a Baidu map centred on the team, its rating, comment count, distance, address and a
 * comment list. BaseActivity drives the order of calls: onBeforeSetContentLayout reads the id,
 * initView finds views and wires listeners, and initData fills the reused request object and
 * passes it to getData. The HTTP response goes to JSONDataParse together with mHandler, and the
 * handler either fills the views and stores bean or shows a toast. Clicks open the comment or
 * login screens or the full comment list, or start Baidu navigation once bean exists, and the
 * MapView lifecycle is forwarded from onPause, onResume and onDestroy.
 */
package com.belvetor.zhj.tourapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.CommentListAdapter2;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CircleTeamDetailData;
import com.belvetor.zhj.tourapp.bean.CommentBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.CircleTeamDetailJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.MyScrollView;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商圈界面详情
 */
public class BusinessCircleDetailActivity extends BaseActivity {

    /**
     * Outer scroll container; the map's touch listener toggles its interception so vertical
     * scrolling and map dragging do not fight.
     */
    private MyScrollView scrollView;

    //广告条
    private LinearLayout ad_ll;
    /**
     * Built in code rather than from the layout; it holds one placeholder page until the handler
     * swaps in the team icon.
     */
    private AbSlidingPlayView mSlidingPlayView = null;

    private MapView mMapView;   //百度地图

    private ImageView iv1;
    private TextView pro_name;   //产品名称
    private TextView tv_commtents;
    private TextView tv_distance;
    private TextView tv_address;
    private TextView tv_jiaotong;

    private RatingBar rb_score;
    private TextView tv_score;
    private TextView tv_comment_count;
    private ListViewForScrollView list_comments;
    private Button bt_show_all;
    private RatingBar rb_all_score;

    private WebView webview;    //网页
    //评论列表适配器
    private CommentListAdapter2 commentAdapter;
    /**
     * The same list instance is shared with commentAdapter, so the handler must refill it in place
     * rather than assign a new list.
     */
    private List<CommentBean> commentList = new ArrayList<>();

    private UIRippleButton bt_comment; //点评按钮
    private LinearLayout ll_daohang;

    private BaiduMap mBaiduMap;
    
    private TextView iv_left;
    private TextView tv_title;
    private ImageView iv_share;
    private ImageView iv_collection;    //收藏
    
    /**
     * Serialized to JSON by getData and sent as the "param" form field.
     */
    private CircleTeamDetailJson param = new CircleTeamDetailJson();
    /**
     * Stays 0 when the intent carries no "teamId" extra, because that is the default passed to
     * getIntExtra.
     */
    private int teamId;
    /**
     * Null until a successful response arrives; startNavi reads its coordinates, so the navigation
     * click checks it first.
     */
    private CircleTeamDetailData bean;

    /**
     * Created during construction on the UI thread, so its callback runs there and may touch views
     * directly.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                // arg1 of 0 means success with a CircleTeamDetailData in obj; any other value
                // carries a String in obj that is shown as a toast.
                if (msg.arg1 == 0) {
                    // Runs before the null check on bean, so it is called on every success
                    // message, even one whose obj is null.
                    setMyContentView();
                    bean = (CircleTeamDetailData) msg.obj;

                    if (bean != null) {
                        // Drops the placeholder page added in initView and adds one page that
                        // loads the team icon, with the default image as its background while
                        // loading.
                        mSlidingPlayView.removeAllViews();
                        View mPlayView = LayoutInflater.from(BusinessCircleDetailActivity.this).inflate(R.layout.ad_view_item, null);
                        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
                        GlideImageLoader.setImageViewByUrl_df(BusinessCircleDetailActivity.this, bean.getCircleTeam_Icon(), mPlayImage, R.mipmap.icon_df_670_444);
                        mPlayImage.setBackgroundResource(R.mipmap.icon_df_670_444);
                        mSlidingPlayView.addView(mPlayView);

                        //更新百度地图显示区域
                        LatLng ll = new LatLng(bean.getCircleTeam_Latitude(), bean.getCircleTeam_Longitude());
                        // Centres the map on the team's coordinates at zoom 18, animated from
                        // whatever position the map currently shows.
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(18.0f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                        //评论星级更新
                        rb_all_score.setRating(bean.getCircleTeam_CommentsScore());
                        rb_score.setRating(bean.getCircleTeam_CommentsScore());
                        pro_name.setText(bean.getCircleTeam_Title());
                        tv_commtents.setText("有" + bean.getCircleTeam_CommentsCount() + "位游客点评过");
                        tv_distance.setText("距离我" + bean.getDistance() + "km");
                        tv_address.setText(bean.getCircleTeam_Address());
                        // Pattern "0.0" always prints one decimal place: a score of 4 shows "4.0分"
                        // and 3.67 shows "3.7分".
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        tv_score.setText(decimalFormat.format(bean.getCircleTeam_CommentsScore()) + "分");
                        tv_comment_count.setText("共有" + bean.getCircleTeam_CommentsCount() + "人点评");
                        
                        // Clearing first means a repeated load replaces the comments instead of
                        // appending them; a null list from the response leaves the list empty.
                        commentList.clear();
                        if (bean.getListCommentsInfo() != null) {
                            commentList.addAll(bean.getListCommentsInfo());
                        }
                        commentAdapter.notifyDataSetChanged();

                    }
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which for a plain
            // Handler does nothing.
            return false;
        }
    });

    @Override
    protected void onBeforeSetContentLayout() {
        // Must run before initData, which copies this id into the request.
        teamId = getIntent().getIntExtra("teamId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_business_circle_detail_layout;
    }
    @Override
    protected void initView(View view) {
        // The inherited top bar is hidden; the layout's own row of iv_left, tv_title and icons
        // serves as the header.
        top.setVisibility(View.GONE);
        iv_left = (TextView) view.findViewById(R.id.iv_left);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        iv_share.setVisibility(View.VISIBLE);
        iv_collection = (ImageView) view.findViewById(R.id.iv_collection);
        iv_share.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        iv_share.setVisibility(View.GONE);
        iv_collection.setVisibility(View.GONE);
        iv_left.setOnClickListener(this);
        tv_title.setText("产品详情");


        bt_comment = (UIRippleButton) view.findViewById(R.id.bt_comment);
        bt_comment.setOnClickListener(this);
        
        ll_daohang = (LinearLayout) view.findViewById(R.id.ll_daohang);
        ll_daohang.setOnClickListener(this);
        
        scrollView = (MyScrollView) view.findViewById(R.id.scrollView);

        //初始化广告条
        ad_ll = (LinearLayout) view.findViewById(R.id.ad_ll);
        //实例化滚动播放对象
        mSlidingPlayView = new AbSlidingPlayView(this);
        //设置播放视图
        View mPlayView = LayoutInflater.from(this).inflate(R.layout.ad_view_item, null);
        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
        mPlayImage.setBackgroundResource(R.mipmap.icon_df_670_444);
        mSlidingPlayView.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        mSlidingPlayView.addView(mPlayView);
        // The banner height is half of MainApp.theApp.width, so a width of 1080 gives 540 pixels.
        mSlidingPlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (MainApp.theApp.width * 0.5)));
        mSlidingPlayView.setParentScrollView(scrollView);
        ad_ll.addView(mSlidingPlayView);
        mSlidingPlayView.setOnTouchListener(new AbSlidingPlayView.AbOnTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                //阻止父控件拦截滑动事件
                mSlidingPlayView.requestDisallowInterceptTouchEvent(true);
            }
        });
        
        //获得百度地图
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        //触摸地图时阻止ScrollView拦截事件，抬起时恢复，解决滑动冲突
        View mapchildView = mMapView.getChildAt(0);
        // The listener is set on the map's first child view; returning false lets the map still
        // handle the gesture after the scroll view's interception is switched off on touch and
        // back on at ACTION_UP.
        mapchildView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        //设置缩放控件不可见
        mMapView.showZoomControls(false);
        //隐藏比例尺
        mMapView.showScaleControl(false);
        // The handler animates this BaiduMap, so initView must have run before any response
        // message is handled.
        mBaiduMap = mMapView.getMap();
        
        iv1 = (ImageView) view.findViewById(R.id.iv1);
        iv1.setOnClickListener(this);
        pro_name = (TextView) view.findViewById(R.id.pro_name);
        tv_commtents = (TextView) view.findViewById(R.id.tv_commtents);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_jiaotong = (TextView) view.findViewById(R.id.tv_jiaotong);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        rb_score = (RatingBar) view.findViewById(R.id.rb_score);
        rb_all_score = (RatingBar) view.findViewById(R.id.rb_all_score);

        webview = (WebView) view.findViewById(R.id.webview);

        //设置评论列表
        list_comments = (ListViewForScrollView) view.findViewById(R.id.list_comments);
        // The adapter reads commentList, the same instance the handler refills before calling
        // notifyDataSetChanged.
        commentAdapter = new CommentListAdapter2(this, commentList, R.layout.list_item_comment);
        list_comments.setAdapter(commentAdapter);

        bt_show_all = (Button) view.findViewById(R.id.bt_show_all);
        bt_show_all.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // param is a field reused on every load, so only the id and position are reset here.
        param.setCircleTeamId(teamId);
        // The current position is sent with the id; the response's getDistance is then shown with
        // a "km" suffix.
        param.setLatitude(MainApp.theApp.latitude);
        param.setLongitude(MainApp.theApp.longitude);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        
    }

    /**
     * Handles clicks from every view registered with this activity as listener; ids with no case
     * here do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_comment:
                //点评
                if (MainApp.theApp.userId > 0) {
                    intent = new Intent(this, CommentActivity.class);
                    // The comment screen and the full list screen both receive the same
                    // commentsClass and teamId pair to identify this team.
                    intent.putExtra("commentsClass", 3);
                    intent.putExtra("teamId", teamId);
                    startActivity(intent);
                }else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                
                break;
            case R.id.bt_show_all:
                //显示全部评论详情
                intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("commentsClass", 3);
                intent.putExtra("teamId", teamId);
                startActivity(intent);
                break;
            case R.id.ll_daohang:
                //导航
                if (bean != null) {
                    startNavi();
                }
                break;

        }
    }
    
    /**
     * The parameter named bean and the local named param shadow the fields of the same names; only
     * the argument is serialized here.
     */
    private void getData(CircleTeamDetailJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETCIRCLETEAMDETAIL, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Parsing is handed the handler, so results come back as Messages handled on the
                // UI thread above.
                JSONDataParse.parseCircleDetail(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only the base callback runs; nothing is sent to mHandler, so the page keeps its
                // placeholder content.
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Routes from the app's stored current position to the team's coordinates; callers must ensure
     * bean is not null.
     */
    public void startNavi() {
        LatLng pt1 = new LatLng(MainApp.theApp.latitude, MainApp.theApp.longitude);
        LatLng pt2 = new LatLng(bean.getCircleTeam_Latitude(), bean.getCircleTeam_Longitude());
        NaviParaOption para = new NaviParaOption();
        para.startPoint(pt1);
        para.startName("从这里开始");
        para.endPoint(pt2);
        para.endName("到这里结束");
        // If the Baidu Map app is missing or too old the SDK throws, and a dialog is shown whose
        // two buttons both just dismiss it.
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
        // The Baidu MapView needs the activity lifecycle forwarded; each override calls the map
        // before the superclass.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the map's resources before the activity itself is destroyed.
        mMapView.onDestroy();
        super.onDestroy();
    }
    

}
