/*
 * Shows one shared travel note, chosen by the "travelShareId" intent extra. If the note was
 * downloaded before, it is read from the local LiteOrm table; otherwise it is fetched from the
 * server and rendered through mHandler. Both paths fill the same header views and the WebView, and
 * the bean field holds whichever copy was loaded for the download and share actions. Posting a
 * comment and collecting send their own requests, and mHandler2 and mHandler3 show the replies as
 * toasts.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.TravelShareDetailData;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddUserCollectJson;
import com.belvetor.zhj.tourapp.jsonparams.AddUserTravelReplyJson;
import com.belvetor.zhj.tourapp.jsonparams.TravelShareDetailJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import java.util.List;

/**
 * 描述：游记详情
 */
public class TravelDetailActivity extends BaseActivity {
    /**
     * Custom top bar, inflated in initView and added to ll_top in place of the base activity's own
     * bar.
     */
    private View topView;
    private TextView iv_left;
    private TextView tv_title;
    private ImageView iv_share;
    private ImageView iv_down;
    private ImageView iv_collection;
    private TextView tv_travel_title;//游记标题
    private TextView tv_name;    //作者姓名
    private TextView tv_time;    //发表时间
    private ProgressBar pb;
    private WebView webview;
    private ImageView iv_background;
    private RoundImageView iv_photo;
    private UIRippleButton bt_send;
    private EditText et_comment;

    /**
     * Read from the intent before the layout is set. It is 0 when the extra is missing and is used
     * as-is in the local query and in every request.
     */
    private int travelShareId;
    /**
     * The loaded note, set in initData from the database or in mHandler from the network reply. It
     * is null until one of those succeeds, and download and share do nothing while it is null.
     */
    private TravelShareDetailData bean;

    /**
     * Indeterminate loading dialog, shown only around the collect request and dismissed by
     * mHandler3 or by that request's onFailure.
     */
    private MaterialDialog progressBar;

    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before the layout exists, so the id is ready when initData queries with it.
        travelShareId= getIntent().getIntExtra("travelShareId",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_travel_detail_layout;
    }

    @Override
    protected void initView(View view) {
        // progress(true, 0) makes the dialog an indeterminate spinner with the loading text as its
        // content.
        progressBar = new MaterialDialog.Builder(this)
                .title("")
                .content("正在加载中...")
                .progress(true, 0).build();
        // top is the base activity's bar; it is hidden so only topView's bar, with the download,
        // share and collect icons, shows.
        top.setVisibility(View.GONE);
        topView = LayoutInflater.from(this).inflate(R.layout.top_bar_layout_ivs,null);
        iv_left = (TextView) topView.findViewById(R.id.iv_left);
        iv_down = (ImageView) topView.findViewById(R.id.iv_down);
        iv_share = (ImageView) topView.findViewById(R.id.iv_share);
        iv_collection = (ImageView) topView.findViewById(R.id.iv_collection);
        tv_title = (TextView) topView.findViewById(R.id.tv_title);
        tv_title.setText("游记");
        iv_left.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_collection.setOnClickListener(this);

        iv_down.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        iv_collection.setVisibility(View.VISIBLE);

        // The bar height is 48dp, converted to pixels for the layout params.
        ll_top.addView(topView,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this,48)));

        iv_background = (ImageView) view.findViewById(R.id.iv_background);
        iv_photo = (RoundImageView) view.findViewById(R.id.iv_photo);
        tv_travel_title = (TextView) view.findViewById(R.id.tv_travel_title);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        pb = (ProgressBar) view.findViewById(R.id.pb);
        webview = (WebView) view.findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setUseWideViewPort(true);
        // SINGLE_COLUMN, together with the wide viewport and overview mode, fits the HTML body to
        // the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptEnabled(true); //设置webview支持javascript脚本
        webSettings.setAllowFileAccess(false); //设置不允许访问文件
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setSupportZoom(true); //设置是否支持变焦
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // shouldOverrideUrlLoading loads every link in this same WebView and returns true, so no
        // other app is asked to open it.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        bt_send = (UIRippleButton) view.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(this);
        et_comment = (EditText) view.findViewById(R.id.et_comment);
        // The send button also opens the comment list: with the box empty its label reads 查看
        // (view), and with any text it reads 发布 (publish), matching the two branches in onClick.
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)){
                    bt_send.setText("查看");
                }else{
                    bt_send.setText("发布");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        //加载内容数据
        List<TravelShareDetailData> temp = MainApp.theApp.liteOrm.query(new QueryBuilder(TravelShareDetailData.class).
                where("TravelShare_Id=?",new String[]{travelShareId+""}));
       // On a local hit the download icon shows the downloaded state and the note renders without
       // a network call. On a miss the plain icon shows and the note is fetched from the server.
       if(temp != null && temp.size() > 0){
           iv_down.setImageResource(R.mipmap.icon_top_is_down);
           bean = temp.get(0);
           if(bean != null) {
               setMyContentView();
               GlideImageLoader.setImageViewByUrl_df(TravelDetailActivity.this, bean.getTravelShare_Icon(), iv_background, R.mipmap.icon_df_692_370);
               PicassoImageLoader.setImageViewByUrl_df(TravelDetailActivity.this, bean.getTravelShare_Avatar(), iv_photo, R.mipmap.default_photo);
               tv_travel_title.setText("" + bean.getTravelShare_Title());
               tv_name.setText("" + bean.getTravelShare_UserName());
               tv_time.setText(DateUtil.getTimeInterval(bean.getTravelShare_CreateTime()));
               webview.loadDataWithBaseURL(null, bean.getTravelShare_Detail(), "text/html", "utf-8", null);
               // IsCollect is compared with "Y" and "N" only; any other value leaves the icon as
               // the layout sets it.
               if ("Y".equals(bean.getIsCollect())) {
                   iv_collection.setImageResource(R.mipmap.icon_top_is_collection);
               } else if ("N".equals(bean.getIsCollect())) {
                   iv_collection.setImageResource(R.mipmap.icon_top_collection);
               }
           }
       }else{
           iv_down.setImageResource(R.mipmap.icon_top_down);
           TravelShareDetailJson param = new TravelShareDetailJson();
           param.setTravelShareId(travelShareId);
           getData(param);
       }

    }

    @Override
    protected void onErrorPagerClick() {
        TravelShareDetailJson param = new TravelShareDetailJson();
        param.setTravelShareId(travelShareId);
        getData(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_send:
                String content = et_comment.getText().toString();
                // An empty box opens the full comment list for this note. Otherwise the text is
                // posted as a reply with reply type 1 for this note id.
                if(StrUtil.isEmpty(content)){
                    Intent intent = new Intent(this,TravelAllCommentActivity.class);
                    intent.putExtra("travelShareId",travelShareId);
                    startActivity(intent);
                }else{
                    AddUserTravelReplyJson parambean = new AddUserTravelReplyJson();
                    parambean.setUserId(MainApp.theApp.userId);
                    parambean.setContent(content);
                    parambean.setValueId(travelShareId);
                    parambean.setReplyType(1);
                    AddUserTravelReply(parambean);
                }
                break;
            case R.id.iv_collection://收藏
                // A userId of 0 counts as not logged in, so the login screen opens instead of a
                // request. A logged-in user sends collect class 2 with the note id.
                if(MainApp.theApp.userId == 0){
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }else{
                    AddUserCollectJson param = new AddUserCollectJson();
                    param.setCollectClass(2);
                    param.setUserid(MainApp.theApp.userId);
                    param.setValueId(travelShareId);
                    collect(param);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_down://下载
                // Confirmation dialog. On confirm the current bean is saved locally, and initData
                // finds that saved copy next time and skips the network fetch.
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("是否下载?")
                        .positiveText("确定")
                        .negativeText("取消")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                if (bean != null) {
                                    MainApp.theApp.liteOrm.save(bean);
                                    MainApp.theApp.mToastor.showToast("下载成功");
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                            }
                        })
                        .show();

                break;
            case R.id.iv_share:
                showShare(this,null,true);
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    public void showShare(Context context, String platformToShare, boolean showContentEdit) {
        // Without a loaded bean, no share sheet opens.
        if(bean != null) {
            final OnekeyShare oks = new OnekeyShare();
            // Silent mode is the inverse of showContentEdit, so onClick's true shows the edit page
            // before sharing. A null platform leaves the choice of platform to the user.
            oks.setSilent(!showContentEdit);
            if (platformToShare != null) {
                oks.setPlatform(platformToShare);
            }
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            // 编辑页面以Dialog模式显示，授权时禁用SSO方式
            oks.setDialogMode();
            oks.disableSSOWhenAuthorize();
            // 标题
            oks.setTitle(bean.getTravelShare_Title());
            // 标题的网络链接
            oks.setTitleUrl("http://wx.tour-guide.example/index.php?r=camp/traveldetail&shareid="+bean.getTravelShare_Id());
            // 图片的网络路径
            oks.setImageUrl(bean.getTravelShare_Icon());
            // 分享文本
            oks.setText(bean.getTravelShare_Title()+"游记查看");
            oks.setUrl("http://wx.tour-guide.example/index.php?r=camp/traveldetail&shareid="+bean.getTravelShare_Id());
            // 对这条分享的评论
            oks.setComment("分享");
            // 分享此内容的网站名称
            oks.setSite("旅途小站");
            // 分享社区名称
            oks.setVenueName("旅途小站");
            // 分享社区描述
            oks.setVenueDescription("旅途小站!");

            oks.show(context);
        }
    }

    /**
     * Handles the parsed detail reply. A null message shows the error page. When arg1 is 0, the
     * content page shows and msg.obj is read as the note. Any other arg1 toasts msg.obj as text.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg == null){
                setErrorView();
            }else{
                if (msg.arg1 == 0) {
                    setMyContentView();

                    // Replaces bean, so download and share use the server copy from here on.
                    bean = (TravelShareDetailData) msg.obj;

                    if (bean != null) {
                        GlideImageLoader.setImageViewByUrl_df(TravelDetailActivity.this, bean.getTravelShare_Icon(), iv_background, R.mipmap.icon_df_692_370);
                        PicassoImageLoader.setImageViewByUrl_df(TravelDetailActivity.this, bean.getTravelShare_Avatar(), iv_photo, R.mipmap.default_photo);
                        tv_travel_title.setText("" + bean.getTravelShare_Title());
                        tv_name.setText("" + bean.getTravelShare_UserName());
                        tv_time.setText(DateUtil.getTimeInterval(bean.getTravelShare_CreateTime()));
                        webview.loadDataWithBaseURL(null, bean.getTravelShare_Detail(), "text/html", "utf-8", null);
                        if ("Y".equals(bean.getIsCollect())) {
                            iv_collection.setImageResource(R.mipmap.icon_top_is_collection);
                        } else if ("N".equals(bean.getIsCollect())) {
                            iv_collection.setImageResource(R.mipmap.icon_top_collection);
                        }
                    }
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    /**
     * Handles the comment reply. When arg1 is 0 the box is cleared, which also sets the button
     * label back to 查看 through the TextWatcher; the server's text is toasted either way.
     */
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg == null){
                MainApp.theApp.mToastor.showToast("评论失败");
            }else{
                if (msg.arg1 == 0) {
                    et_comment.setText("");
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    /**
     * Handles the collect reply. It dismisses the loading dialog first in every case, and only
     * arg1 0 switches the icon to the collected state.
     */
    private Handler mHandler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if(msg != null){
                if (msg.arg1 == 0) {
                    iv_collection.setImageResource(R.mipmap.icon_top_is_collection);
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    /**
     * Serializes the request object to JSON and posts it under the single "param" key. On success
     * the reply is parsed into mHandler; on failure the error page shows.
     */
    private void getData(TravelShareDetailJson bean){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETTRAVELSHAREDETAIL, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseTravelDetail(mHandler,jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }

    /**
     * Same request shape as getData, with success going to mHandler2. On failure only the base
     * callback runs.
     */
    private void AddUserTravelReply(AddUserTravelReplyJson bean){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERTRAVELREPLY, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler2, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Shows the loading dialog before posting. It is dismissed on the success path through
     * mHandler3 and also in onFailure.
     */
    private void collect(AddUserCollectJson bean){
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERCOLLECT, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler3, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
            }
        });
    }
}
