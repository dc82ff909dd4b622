/*
 * Shows one mall product's detail. The id taken from the launching intent is posted as JSON to the
 * public team-detail endpoint, and JSONDataParse reports the result to mHandler. mHandler fills
 * the banner, HTML description, price, sales, stock, comments and collect icon, and keeps the
 * result in bean. Buying and collecting first require a non-zero MainApp.theApp.userId; buying
 * forwards bean's fields to the order screen, and the service row dials bean's phone number.
 * Collecting posts a second request whose outcome arrives through mHandler2, which also closes the
 * progress dialog that collect opened.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.adview.AbSlidingPlayView;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.views.ListViewForScrollView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.CommentListAdapter2;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CommentBean;
import com.belvetor.zhj.tourapp.bean.MallTeamDetailData;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddUserCollectJson;
import com.belvetor.zhj.tourapp.jsonparams.MallTeamDetailJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.MyScrollView;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {

    private AbSlidingPlayView mSlidingPlayView = null;
    private UIRippleButton bt_buy;
    private ImageView iv_back;
    private LinearLayout ad_ll;
    private MyScrollView scrollView;
    private WebView webview;
    private ListViewForScrollView list_comments;
    private Button bt_show_all;
    private ImageView iv_collection;
    private LinearLayout ll_kefu, ll_collect;

    private TextView pro_name, pro_pay_desc, pro_curprice, tv_sales, tv_stock;

    /**
     * Detail from the last successful load; it is null until mHandler receives one, and the buy
     * and service-phone clicks read it later.
     */
    private MallTeamDetailData bean;

    private int mallTeamId;
    /**
     * Backing list shared with commentListAdapter2; it is refilled in place so the adapter keeps
     * the same reference and only needs notifyDataSetChanged.
     */
    private List<CommentBean> commentList = new ArrayList<CommentBean>();
    private CommentListAdapter2 commentListAdapter2;

    /**
     * Indeterminate dialog shown while the collect request runs; either its failure callback or
     * mHandler2 dismisses it.
     */
    private MaterialDialog progressBar;


    @Override
    protected void onBeforeSetContentLayout() {
        // Defaults to 0 when the launching intent has no mallTeamId extra, and that 0 is then sent
        // as the id.
        mallTeamId = getIntent().getIntExtra("mallTeamId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_detail_layout;
    }

    @Override
    protected void initView(View rootView) {
        progressBar = new MaterialDialog.Builder(this).title("").content("正在加载中...").progress(true, 0).build();
        // Hides the inherited top view, since this layout has its own back button.
        top.setVisibility(View.GONE);
        scrollView = (MyScrollView) rootView.findViewById(R.id.scrollView);
        ad_ll = (LinearLayout) rootView.findViewById(R.id.ad_ll);
        // The banner starts with one placeholder image so the area has content before the detail
        // arrives; mHandler later swaps it for the product's top image.
        mSlidingPlayView = new AbSlidingPlayView(this);
        View mPlayView = LayoutInflater.from(this).inflate(R.layout.ad_view_item, null);
        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
        mPlayImage.setBackgroundResource(R.mipmap.icon_df_670_444);
        mSlidingPlayView.setNavHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        mSlidingPlayView.addView(mPlayView);
        // The height is half of MainApp.theApp.width at full parent width, so a width of 1080
        // gives a 540-pixel banner.
        mSlidingPlayView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (MainApp.theApp.width * 0.5)));
        mSlidingPlayView.setParentScrollView(scrollView);
        ad_ll.addView(mSlidingPlayView);

        mSlidingPlayView.setOnTouchListener(new AbSlidingPlayView.AbOnTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Stops ancestors such as the scroll view from intercepting the rest of this
                // gesture, so swipes move the slider instead of scrolling the page.
                mSlidingPlayView.requestDisallowInterceptTouchEvent(true);
            }
        });


        bt_buy = (UIRippleButton) rootView.findViewById(R.id.bt_buy);
        bt_buy.setOnClickListener(this);
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        // iv_collection gets no listener of its own; clicks on the surrounding ll_collect row
        // trigger collecting.
        iv_collection = (ImageView) rootView.findViewById(R.id.iv_collection);

        ll_kefu = (LinearLayout) rootView.findViewById(R.id.ll_kefu);
        ll_collect = (LinearLayout) rootView.findViewById(R.id.ll_collect);
        ll_kefu.setOnClickListener(this);
        ll_collect.setOnClickListener(this);

        pro_name = (TextView) rootView.findViewById(R.id.pro_name);
        pro_pay_desc = (TextView) rootView.findViewById(R.id.pro_pay_desc);
        pro_curprice = (TextView) rootView.findViewById(R.id.pro_curprice);
        tv_sales = (TextView) rootView.findViewById(R.id.tv_sales);
        tv_stock = (TextView) rootView.findViewById(R.id.tv_stock);

        webview = (WebView) rootView.findViewById(R.id.webview);

        // The description HTML is rendered with JavaScript on, no cache, a wide viewport and a
        // single-column layout so the page fits the screen width.
        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setDisplayZoomControls(true);

        webSettings.setJavaScriptEnabled(true);
        list_comments = (ListViewForScrollView) rootView.findViewById(R.id.list_comments);
        commentListAdapter2 = new CommentListAdapter2(this, commentList, R.layout.list_item_comment);
        list_comments.setAdapter(commentListAdapter2);


        bt_show_all = (Button) rootView.findViewById(R.id.bt_show_all);
        bt_show_all.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        MallTeamDetailJson param = new MallTeamDetailJson();
        param.setMallTeamId(mallTeamId);
        getData(param);
    }

    @Override
    protected void onErrorPagerClick() {
        // Retrying from the error page rebuilds the same request from mallTeamId, exactly as
        // initData does.
        MallTeamDetailJson param = new MallTeamDetailJson();
        param.setMallTeamId(mallTeamId);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the full comment list for this item, passing the team id and a fixed
            // commentsClass of 2.
            case R.id.bt_show_all:
                intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("teamId", mallTeamId);
                intent.putExtra("commentsClass", 2);
                startActivity(intent);
                break;
            case R.id.bt_buy:
                // A userId of 0 counts as signed out: the login screen opens and nothing else
                // happens.
                if (MainApp.theApp.userId == 0) {

                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(this, ProductSubmitOrderActivity.class);
                // Extras are attached only when the detail has loaded; otherwise the order screen
                // starts without them.
                if (bean != null) {
                    intent.putExtra("MallTeam_Id", bean.getMallTeam_Id());
                    intent.putExtra("MallTeam_Icon", bean.getMallTeam_Icon());
                    intent.putExtra("MallTeam_Title", bean.getMallTeam_Title());
                    intent.putExtra("MallTeam_NowPrice", bean.getMallTeam_NowPrice());
                    intent.putExtra("MallTeam_InventoryCount", bean.getMallTeam_InventoryCount());
                }
                startActivity(intent);
                break;
            case R.id.ll_kefu:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getCustomTel()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_collect:
                if (MainApp.theApp.userId == 0) {

                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                AddUserCollectJson param = new AddUserCollectJson();
                // Sends the fixed collect class 4 together with the user id and item id.
                param.setCollectClass(4);
                param.setUserid(MainApp.theApp.userId);
                param.setValueId(mallTeamId);
                collect(param);
                break;
            case R.id.iv_back:

                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Serialises the request to JSON and posts it as the single "param" form field. On success the
     * response is parsed into a Message for mHandler; on failure the error view is shown. Inside
     * this method the parameter named bean shadows the field of the same name.
     */
    private void getData(MallTeamDetailJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);

        params.put("param", param);
        HttpRequest.post(API.GETMALLTEAMDETAILPUBLIC, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseTeamDetail(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }

    /**
     * Builds the same request shape as getData but sends it to the collect endpoint. The dialog
     * opened here is closed on both paths: directly in onFailure, or by mHandler2 after parsing.
     */
    private void collect(AddUserCollectJson bean) {
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);

        params.put("param", param);
        HttpRequest.post(API.ADDUSERCOLLECT, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler2, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    /**
     * Receives the parsed detail. A null message shows the error view; an arg1 of 0 means success
     * with a MallTeamDetailData in obj; any other arg1 carries a String in obj that is toasted.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    // The content view is shown on success even if obj is null, in which case the
                    // fields keep their previous values.
                    setMyContentView();
                    bean = (MallTeamDetailData) msg.obj;
                    if (bean != null) {

                        // Clears the placeholder page before adding the loaded image, so the
                        // banner holds exactly one page; the default drawable is passed to the
                        // loader along with the URL.
                        mSlidingPlayView.removeAllViews();
                        View mPlayView = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.ad_view_item, null);
                        ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
                        GlideImageLoader.setImageViewByUrl_df(ProductDetailActivity.this, bean.getMallTeam_TopImg(), mPlayImage, R.mipmap.icon_df_670_444);
                        mSlidingPlayView.addView(mPlayView);


                        // With a null base URL, relative links in the HTML resolve against
                        // about:blank.
                        webview.loadDataWithBaseURL(null, bean.getMallTeam_Detail(), "text/html", "utf-8", null);
                        pro_name.setText(bean.getMallTeam_Title());
                        pro_pay_desc.setText(bean.getMallTeam_Brief());
                        pro_curprice.setText("￥" + bean.getMallTeam_NowPrice());
                        tv_sales.setText("已售：" + bean.getMallTeam_SaleCount() + "件");
                        // Stock above 100 shows a fixed label instead of the count: 250 shows the
                        // label, while 100 or 37 show the number.
                        if (bean.getMallTeam_InventoryCount() > 100) {
                            tv_stock.setText("库存：充足");
                        } else {
                            tv_stock.setText("库存：" + bean.getMallTeam_InventoryCount());
                        }
                        // A null comment list leaves the previously shown comments in place, while
                        // an empty one clears them.
                        if (bean.getListCommentsInfo() != null) {
                            commentList.clear();
                            commentList.addAll(bean.getListCommentsInfo());
                            commentListAdapter2.notifyDataSetChanged();
                        }
                        // Only "Y" and "N" change the icon; any other value, including null, keeps
                        // the current one.
                        if("Y".equals(bean.getIsCollect())){
                            iv_collection.setImageResource(R.mipmap.icon_pro_iscollection);
                        } else if("N".equals(bean.getIsCollect())){
                            iv_collection.setImageResource(R.mipmap.icon_pro_uncollection);
                        }
                    }
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }

            }
            // Returning false also lets Handler.handleMessage run, which does nothing here because
            // the Handler is not subclassed.
            return false;
        }

    });
    /**
     * Handles the collect result. The dialog is always dismissed first; an arg1 of 0 marks the
     * icon as collected, and the text in obj is toasted on success and failure alike. A null
     * message only dismisses the dialog.
     */
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if (msg != null) {
                if (msg.arg1 == 0) {
                    iv_collection.setImageResource(R.mipmap.icon_pro_iscollection);
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });
}
