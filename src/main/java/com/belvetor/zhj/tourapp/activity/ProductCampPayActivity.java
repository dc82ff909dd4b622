/*
 * Lets the user pay for a camp-team order. It reads the order details from the launching Intent,
 * shows them, and offers three payment channels as mutually exclusive radio buttons. Pressing pay
 * posts the channel and order number to the server, and the parsed charge comes back through
 * mHandler, which starts the Ping++ PaymentActivity for a result. A success result makes
 * onActivityResult send a confirmation request, whose parsed reply reaches mHandler2; that handler
 * may post an order-change event and close the screen. The pay button's listener is detached while
 * a request runs and reattached when a payment result returns.
 */
package com.belvetor.zhj.tourapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pingplusplus.android.PaymentActivity;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.ChangeOrder;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.HandlePaySuccessJson;
import com.belvetor.zhj.tourapp.jsonparams.PaymentRequest;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

public class ProductCampPayActivity extends BaseActivity {
    /**
     * Channel codes sent to the server; the selected one is held in pay_channel.
     */
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_UPACP = "upacp";
    private static final String CHANNEL_WECHAT = "wx";
    /**
     * Matches the Ping++ PaymentActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private RelativeLayout rl_pay1;
    private RelativeLayout rl_pay2;
    private RelativeLayout rl_pay3;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_count;
    private TextView tv_show;
    private TextView tv_order_price;
    private ImageView iv;
    private Button bt_pay;
    /**
     * Starts as the Alipay code, so paying without touching a radio button uses that channel.
     */
    private String pay_channel = CHANNEL_ALIPAY;
    private String orderNo;
    private int childCount = 0;
    private int parentCount = 1;
    private String timeCome = "";
    private String timeLeave = "";
    private float childPrice;
    private float parentPrice;
    private float totalPrice;
    private int teamId;
    private String campTeamImg;
    private String campTeamTitle;
    /**
     * Index of the order in the screen that opened this one; -1 means no entry needs updating
     * after payment.
     */
    private int position;
    /**
     * A value of 1 hides the traveller count line and 2 shows it; other values leave the layout's
     * own visibility.
     */
    private int CampTeam_Type;

    /**
     * Indeterminate progress dialog shown while the charge is fetched and dismissed by mHandler.
     */
    private MaterialDialog progressBar;


    @Override
    protected void onBeforeSetContentLayout() {
        // Every field comes from Intent extras, read before the layout is built, so the launching
        // screen must supply them.
        orderNo = getIntent().getStringExtra("orderNo");
        timeCome = getIntent().getStringExtra("timeCome");
        timeLeave = getIntent().getStringExtra("timeLeave");
        childPrice = getIntent().getFloatExtra("childPrice", 0);
        parentPrice = getIntent().getFloatExtra("parentPrice", 0);
        childCount = getIntent().getIntExtra("childCount", 0);
        // When the caller omits this extra, its default of 0 replaces the field's initial 1.
        parentCount = getIntent().getIntExtra("parentCount", 0);
        totalPrice = getIntent().getFloatExtra("totalPrice", 0);
        teamId = getIntent().getIntExtra("teamId", 0);
        campTeamImg = getIntent().getStringExtra("campTeamImg");
        campTeamTitle = getIntent().getStringExtra("campTeamTitle");
        // A missing extra yields -1, which mHandler2 reads as no order position to update.
        position = getIntent().getIntExtra("position", -1);
        CampTeam_Type = getIntent().getIntExtra("CampTeam_Type", 1);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_pay_layout;
    }

    @Override
    protected void initView(View view) {
        // Built once here and reused for every charge request.
        progressBar = new MaterialDialog.Builder(this)
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();
        setTitle("支付");
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();
        rb1 = (RadioButton) view.findViewById(R.id.rb1);
        rb2 = (RadioButton) view.findViewById(R.id.rb2);
        rb3 = (RadioButton) view.findViewById(R.id.rb3);
        rl_pay1 = (RelativeLayout) view.findViewById(R.id.rl_pay1);
        rl_pay2 = (RelativeLayout) view.findViewById(R.id.rl_pay2);
        rl_pay3 = (RelativeLayout) view.findViewById(R.id.rl_pay3);
        rl_pay1.setOnClickListener(this);
        rl_pay2.setOnClickListener(this);
        rl_pay3.setOnClickListener(this);
        bt_pay = (Button) view.findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(this);
        iv = (ImageView) view.findViewById(R.id.iv);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        tv_order_price = (TextView) view.findViewById(R.id.tv_order_price);
        tv_show.setOnClickListener(this);
        tv_title.setText(campTeamTitle);
        GlideImageLoader.setImageViewByUrl(this, campTeamImg, iv);
        tv_price.setText(timeCome + "至" + timeLeave);
        if (CampTeam_Type == 1) {
            tv_count.setVisibility(View.GONE);
        } else if (CampTeam_Type == 2) {
            tv_count.setVisibility(View.VISIBLE);
            // For example, parentCount 2 and childCount 1 give "2成人,1儿童".
            tv_count.setText(parentCount + "成人," + childCount + "儿童");
        }
        // Float concatenation keeps a decimal, so a total of 199 shows as "￥199.0".
        tv_order_price.setText("￥" + totalPrice);

        // Each listener unchecks the other two buttons and records its own channel. Unchecking
        // fires the listeners with isChecked false, which they ignore, so the calls do not loop.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb2.setChecked(false);
                    rb3.setChecked(false);
                    pay_channel = CHANNEL_ALIPAY;
                }
            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb1.setChecked(false);
                    rb3.setChecked(false);
                    pay_channel = CHANNEL_WECHAT;
                }
            }
        });
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                    pay_channel = CHANNEL_UPACP;
                }
            }
        });

    }

    /**
     * Handles the Ping++ result; data is read only when resultCode is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reattaches the pay button listener that getCharge or paySuccess detached, whatever the
        // request or result code.
        bt_pay.setOnClickListener(this);
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {

                String result = data.getExtras().getString("pay_result");
                // Only "success" triggers the server-side confirmation; "cancel" and every other
                // value just show a toast.
                if ("success".equals(result)) {

                    HandlePaySuccessJson pay = new HandlePaySuccessJson();
                    pay.setOrderno(orderNo);
                    paySuccess(pay);
                } else if ("cancel".equals(result)) {
                    MainApp.theApp.mToastor.showToast("取消支付");

                } else {
                    MainApp.theApp.mToastor.showToast("支付失败");
                }
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    /**
     * Receives the parsed charge reply. It is built during field initialisation on the activity's
     * thread, so its messages run on the UI thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if (msg != null) {
                // An arg1 of 0 means obj holds the charge string passed to PaymentActivity; any
                // other value means obj is a message to show.
                if (msg.arg1 == 0) {
                    String charge = (String) msg.obj;
                    Intent intent = new Intent(ProductCampPayActivity.this, com.pingplusplus.android.PaymentActivity.class);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                    startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                } else
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });
    /**
     * Receives the parsed reply to the payment-confirmation request.
     */
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                if (msg.arg1 == 0) {
                    // Posts a ChangeOrder for the saved position to the default EventBus, so any
                    // subscriber can update that order.
                    if (position != -1) {
                        ChangeOrder co = new ChangeOrder(position, 2, "N");
                        EventBusBean event = new EventBusBean(false, 1);
                        event.order = co;
                        EventBus.getDefault().post(event);
                    }
                    finish();
                }
                // Runs for both outcomes, so the server's message is shown whether or not the
                // screen closed.
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        // Clicking a row checks its radio button, and the button's listener then sets pay_channel.
        switch (v.getId()) {
            case R.id.rl_pay1:
                rb1.setChecked(true);
                rb2.setChecked(false);
                rb3.setChecked(false);
                break;
            case R.id.rl_pay2:
                rb1.setChecked(false);
                rb2.setChecked(true);
                rb3.setChecked(false);
                break;
            case R.id.rl_pay3:
                rb1.setChecked(false);
                rb2.setChecked(false);
                rb3.setChecked(true);
                break;
            // Builds the charge request from the chosen channel and the order number; the amount
            // is the fixed value 1.
            case R.id.bt_pay:
                PaymentRequest paymentRequest = new PaymentRequest();
                paymentRequest.setChannel(pay_channel);
                paymentRequest.setAmount(1);
                paymentRequest.setOrderNo(orderNo);
                getCharge(paymentRequest);
                break;
            // iv_left is not looked up in initView; this case closes the screen when that view
            // delivers a click here.
            case R.id.iv_left:
                this.finish();
                break;
        }
    }

    /**
     * Sends the charge request; JSONDataParse.parseCharge turns the reply into a message for
     * mHandler.
     */
    private void getCharge(PaymentRequest bean) {
        // Detaching the listener stops repeated taps from requesting several charges at once.
        bt_pay.setOnClickListener(null);
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        // The whole request bean is sent as one JSON string under the key "param".
        params.put("param", param);
        HttpRequest.post(API.GETUSERCAMPCHARGE, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCharge(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On a network failure only a toast is shown.
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });

    }

    /**
     * Confirms a successful payment for orderNo with the server, sending the same single "param"
     * JSON form as getCharge.
     */
    private void paySuccess(HandlePaySuccessJson bean) {
        // Keeps the pay button inert while the confirmation request runs.
        bt_pay.setOnClickListener(null);
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.HANDLECAMPPAYSUCCESS, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // parseSuccess turns the reply into a message for mHandler2, which closes the
                // screen when arg1 is 0.
                JSONDataParse.parseSuccess(mHandler2, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });

    }
}
