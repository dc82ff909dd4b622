/*
 * Shows one travel strategy's details: three titles and three HTML sections, plus collect,
 * download and share buttons in a custom top bar. The strategy id, icon and name come from the
 * launching Intent. initData first looks for a saved StrategyDetailData row with that id in
 * liteOrm and renders it directly; if none exists, it posts a request and renders the record that
 * JSONDataParse delivers to mHandler. The field bean holds whichever record is on screen, and
 * download and share do nothing until it is set. Each request sends its parameter object as JSON
 * under the key "param" and routes the parsed reply to its own Handler, where arg1 0 is the
 * success branch.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.StrategyDetailData;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddUserCollectJson;
import com.belvetor.zhj.tourapp.jsonparams.DownStrategyJson;
import com.belvetor.zhj.tourapp.jsonparams.StrategyDetailJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.List;

public class TravelStrategyDetailActivity extends BaseActivity {
    /**
     * Custom top bar, inflated in initView and added to ll_top in place of the base class's hidden
     * top bar.
     */
    private View topView;
    private TextView iv_left;
    private TextView tv_title, tv_title1, tv_title2, tv_title3;
    private ImageView iv_collection, iv_share, iv_down;
    private WebView webview1, webview2, webview3;
    /**
     * Indeterminate dialog used only around the collect request; mHandler3 or the collect failure
     * callback closes it.
     */
    private MaterialDialog progressBar;
    /**
     * Defaults to 0 when the extra is missing; used both as the local database key and as the
     * request id.
     */
    private int strategyId;
    private String strategyIcon;
    private String strategyName;
    /**
     * Record currently displayed, from the local database or the network; null until one of those
     * succeeds.
     */
    private StrategyDetailData bean;

    @Override
    protected void onBeforeSetContentLayout() {
        // Read here, before the layout is built, so initData can use them for the database lookup.
        strategyId = getIntent().getIntExtra("strategyId", 0);
        strategyIcon = getIntent().getStringExtra("strategyIcon");
        strategyName = getIntent().getStringExtra("strategyName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_travel_strategy_detail_layout;
    }

    @Override
    protected void initView(View view) {
        // progress(true, 0) makes the dialog an indeterminate spinner rather than a bar.
        progressBar = new MaterialDialog.Builder(this)
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();
        // The base class bar is hidden and replaced by topView, which carries the extra action
        // icons.
        top.setVisibility(View.GONE);
        topView = LayoutInflater.from(this).inflate(R.layout.top_bar_layout_ivs, null);
        iv_collection = (ImageView) topView.findViewById(R.id.iv_collection);
        iv_down = (ImageView) topView.findViewById(R.id.iv_down);
        iv_share = (ImageView) topView.findViewById(R.id.iv_share);
        iv_share.setVisibility(View.VISIBLE);
        iv_down.setVisibility(View.VISIBLE);
        iv_down.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_title = (TextView) topView.findViewById(R.id.tv_title);
        tv_title.setText("攻略详情");
        iv_left = (TextView) topView.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        iv_collection.setOnClickListener(this);

        // The bar is 48dp high, converted to pixels for the current screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 48));
        ll_top.addView(topView, lp);

        tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        tv_title3 = (TextView) view.findViewById(R.id.tv_title3);
        webview1 = (WebView) view.findViewById(R.id.webview1);
        webview2 = (WebView) view.findViewById(R.id.webview2);
        webview3 = (WebView) view.findViewById(R.id.webview3);
    }

    @Override
    protected void initData() {
        // Looks up saved rows by the Strategy_Id column; the id is passed as a string, e.g.
        // strategyId 15 becomes "15".
        List<StrategyDetailData> temp = MainApp.theApp.liteOrm.query(new QueryBuilder(StrategyDetailData.class).where("Strategy_Id=?", new String[]{strategyId + ""}));
        // A local row means the strategy was downloaded earlier, so the downloaded icon is shown
        // and no request is made.
        if (temp != null && temp.size() > 0) {
            iv_down.setImageResource(R.mipmap.icon_top_is_down);
            bean = temp.get(0);
            if (bean != null) {
                // Switches from the loading or error state to the content view before the views
                // are filled.
                setMyContentView();
                // Icon and name always come from the Intent, not from storage, so sharing uses
                // what the caller passed.
                bean.setStrategyIcon(strategyIcon);
                bean.setStrategyName(strategyName);
                tv_title1.setText(bean.getStrategy_Titile1());
                tv_title2.setText(bean.getStrategy_Titile2());
                tv_title3.setText(bean.getStrategy_Titile3());
                // The HTML is held as a string, so it is loaded with a null base URL rather than
                // fetched.
                webview1.loadDataWithBaseURL(null, bean.getStrategy_Detail1(), "text/html", "utf-8", "");
                webview2.loadDataWithBaseURL(null, bean.getStrategy_Detail2(), "text/html", "utf-8", "");
                webview3.loadDataWithBaseURL(null, bean.getStrategy_Detail3(), "text/html", "utf-8", "");

                // Only "Y" and "N" change the icon; any other value leaves the layout's default
                // image.
                if ("Y".equals(bean.getIsCollect())) {
                    iv_collection.setImageResource(R.mipmap.icon_top_is_collection);
                } else if ("N".equals(bean.getIsCollect())) {
                    iv_collection.setImageResource(R.mipmap.icon_top_collection);
                }
            }
        } else {
            // Not downloaded yet: show the plain download icon and fetch the details from the
            // server.
            iv_down.setImageResource(R.mipmap.icon_top_down);
            StrategyDetailJson bp = new StrategyDetailJson();
            bp.setStrategyId(strategyId);
            getData(bp);
        }
    }

    @Override
    protected void onErrorPagerClick() {
        StrategyDetailJson bp = new StrategyDetailJson();
        bp.setStrategyId(strategyId);
        getData(bp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collection:
                // A userId of 0 is treated as not logged in, so login opens instead of sending the
                // collect request.
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    AddUserCollectJson param = new AddUserCollectJson();
                    param.setCollectClass(3);
                    param.setUserid(MainApp.theApp.userId);
                    param.setValueId(strategyId);
                    collect(param);
                }
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_down:
                // Confirmation dialog; the download happens only on the positive button.
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("是否下载?")
                        .positiveText("确定")
                        .negativeText("取消")
                        .callback(new MaterialDialog.ButtonCallback() {

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                // Before the details have loaded there is nothing to save, but the
                                // dialog is still dismissed.
                                if (bean != null) {
                                    // Saving the record to liteOrm is the download; the next
                                    // initData for this id finds it and skips the network.
                                    MainApp.theApp.liteOrm.save(bean);
                                    DownStrategyJson down = new DownStrategyJson();
                                    down.setStrategyId(strategyId);
                                    // The download count update is sent without waiting; the
                                    // success toast shows at once, and the server's reply goes to
                                    // mHandler2.
                                    UpdateStrategyDownCount(down);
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
                // No platform is preset, and true turns silent mode off, so the share content
                // editor is shown.
                showShare(this, null, true);
                break;
            default:
                break;
        }
    }

    public void showShare(Context context, String platformToShare, boolean showContentEdit) {
        // Sharing needs the loaded record; before that, the tap does nothing.
        if (bean != null) {
            OnekeyShare oks = new OnekeyShare();
            // Silent mode is the inverse of showContentEdit.
            oks.setSilent(!showContentEdit);
            if (platformToShare != null) {
                oks.setPlatform(platformToShare);
            }
            oks.setTheme(OnekeyShareTheme.CLASSIC);

            // 令编辑页面显示为Dialog模式
            oks.setDialogMode();
            // 在自动授权时可以禁用SSO方式
            oks.disableSSOWhenAuthorize();

            // title标题
            oks.setTitle(bean.getStrategy_Name());
            // titleUrl跳转链接
            oks.setTitleUrl("http://wx.tour-service.example/index.php?r=camp/gamedetail&id=" + bean.getStrategy_Id() + "");

            // This icon was copied from the Intent into bean when the record was shown.
            oks.setImageUrl(bean.getStrategyIcon());
            // text是分享文本
            oks.setText(bean.getStrategy_Titile1() + "," + bean.getStrategy_Titile2() + "," + bean.getStrategy_Titile3());
            oks.setUrl("http://wx.tour-service.example/index.php?r=camp/gamedetail&id=" + bean.getStrategy_Id() + "");
            // comment是对这条分享的评论
            oks.setComment("分享");
            // site是分享此内容的网站名称
            oks.setSite("旅游助手");

            // venueName是分享社区名称
            oks.setVenueName("旅游助手");
            // venueDescription是分享社区描述
            oks.setVenueDescription("旅游助手!");

            oks.show(context);
        }
    }

    /********************************************** 获取攻略详情 **********************************************/
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A null message means the reply could not be turned into a result, so the error page
            // is shown.
            if (msg == null) {
                setErrorView();
            } else {
                if (msg.arg1 == 0) {
                    setMyContentView();
                    // On arg1 0, obj carries the parsed detail record, rendered the same way as
                    // the local path in initData.
                    bean = (StrategyDetailData) msg.obj;
                    if (bean != null) {
                        bean.setStrategyIcon(strategyIcon);
                        bean.setStrategyName(strategyName);
                        tv_title1.setText(bean.getStrategy_Titile1());
                        tv_title2.setText(bean.getStrategy_Titile2());
                        tv_title3.setText(bean.getStrategy_Titile3());
                        webview1.loadDataWithBaseURL(null, bean.getStrategy_Detail1(), "text/html", "utf-8", "");
                        webview2.loadDataWithBaseURL(null, bean.getStrategy_Detail2(), "text/html", "utf-8", "");
                        webview3.loadDataWithBaseURL(null, bean.getStrategy_Detail3(), "text/html", "utf-8", "");

                        if ("Y".equals(bean.getIsCollect())) {
                            iv_collection.setImageResource(R.mipmap.icon_top_is_collection);
                        } else if ("N".equals(bean.getIsCollect())) {
                            iv_collection.setImageResource(R.mipmap.icon_top_collection);
                        }
                    }
                } else {
                    // Any other arg1 carries a message string in obj, shown as a toast.
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    /**
     * The parameter hides the field bean; the field is assigned only later, in mHandler.
     */
    private void getData(StrategyDetailJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        // Each request sends its parameter object as one JSON string under the key "param".
        params.put("param", param);
        HttpRequest.post(API.GETSTRATEGYDETAIL, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // JSONDataParse parses the reply and posts the result to mHandler on the main
                // thread.
                JSONDataParse.parseStrategyDetail(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A network failure shows the error page, whose tap leads to onErrorPagerClick.
                setErrorView();
            }
        });
    }

    /********************************************** 更新攻略下载数**********************************************/
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Whatever arg1 is, the server's message string is shown as a toast.
            if (msg != null) {
                if (msg.arg1 == 0) {
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    private void UpdateStrategyDownCount(DownStrategyJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.UPDATESTRATEGYDOWNCOUNT, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler2, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }

    /********************************************** 收藏**********************************************/
    private Handler mHandler3 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dismissed first, so the dialog closes whatever the result.
            progressBar.dismiss();
            if (msg != null) {
                if (msg.arg1 == 0) {
                    // Only success switches to the collected icon; nothing here switches it back.
                    iv_collection.setImageResource(R.mipmap.icon_top_is_collection);
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    private void collect(AddUserCollectJson bean) {
        // Shown before the request; it is closed in mHandler3 or in onFailure.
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
                // On failure the dialog closes without a toast.
                progressBar.dismiss();
            }
        });
    }
}
