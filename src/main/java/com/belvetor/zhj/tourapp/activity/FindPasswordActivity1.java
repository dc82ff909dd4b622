package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.CheckCodeJson;
import com.belvetor.zhj.tourapp.jsonparams.VerificationCodeJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

/**
 * 1、找回密码
 */
public class FindPasswordActivity1 extends BaseActivity {
    /**
     * phone is set from the input each time a code is sent or checked. The handler passes it on as
     * the "phone" extra to FindPasswordActivity2, so it holds the number entered at the last tap.
     */
    private EditText et_phone;
    private EditText et_code;
    private Button bt_sure;
    private Button bt_send;
    private String phone;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_register1_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("找回密码");
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();
        // A 60-second resend lockout that ticks once per second. It is built here but only started
        // when the send-code result reports success.
        myCount = new MyCount(60000, 1000);
        bt_sure = (Button) view.findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        bt_send = (Button) findViewById(R.id.bt_send);
        bt_send.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The send button turns on only at exactly 11 characters. Any other length,
                // including empty, greys it out and disables it. Only the length is checked, not
                // the characters.
                if (!TextUtils.isEmpty(arg0) && arg0.length() == 11) {
                    bt_send.setTextColor(getResources().getColor(R.color.color_green));
                    bt_send.setBackgroundResource(R.drawable.round_corner_white_green_bg);
                    bt_send.setEnabled(true);
                } else {
                    bt_send.setTextColor(getResources().getColor(R.color.gray_txt));
                    bt_send.setBackgroundResource(R.drawable.round_corner_white_gray_bg);
                    bt_send.setEnabled(false);
                }
                // Confirm needs both an 11-character phone and a non-empty code. The code watcher
                // below repeats this same rule, so change both together.
                if (!TextUtils.isEmpty(arg0) && arg0.length() == 11 && !TextUtils.isEmpty(et_code.getText())) {
                    bt_sure.setBackgroundColor(getResources().getColor(R.color.color_green));
                    bt_sure.setEnabled(true);
                } else {
                    bt_sure.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    bt_sure.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // This mirrors the confirm rule in the phone watcher, seen from the code field's
                // side.
                if (!TextUtils.isEmpty(arg0) && !TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().length() == 11) {
                    bt_sure.setBackgroundColor(getResources().getColor(R.color.color_green));
                    bt_sure.setEnabled(true);
                } else {
                    bt_sure.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    bt_sure.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_send:
                // canSendCode is false from the first tick until onFinish. During the countdown,
                // taps on bt_send are ignored even though the button stays enabled.
                if (canSendCode) {
                    phone = et_phone.getText().toString().trim();
                    if (StrUtil.isEmpty(phone)) {
                        MainApp.theApp.mToastor.showToast("请输入电话号码!");
                        return;
                    }
                    VerificationCodeJson codeParam = new VerificationCodeJson();
                    codeParam.setMobile(phone);
                    codeParam.setGetType(3);
                    getCode(codeParam);
                }
                break;
            case R.id.bt_sure:
                phone = et_phone.getText().toString();
                if (StrUtil.isEmpty(phone)) {
                    MainApp.theApp.mToastor.showToast("请输入手机号码");
                    return;
                }
                String code = et_code.getText().toString();
                if (StrUtil.isEmpty(code)) {
                    MainApp.theApp.mToastor.showToast("请输入短信验证码");
                    return;
                }
                CheckCodeJson checkParam = new CheckCodeJson();
                checkParam.setCheckCode(code);
                checkParam.setMobile(phone);
                checkCode(checkParam);
                break;
        }
    }

    /**
     * The bean is sent as one JSON string under the form key "param". The result reaches the
     * screen through mHandler, not this callback. A network failure only shows a toast, so the
     * countdown never starts and sending stays allowed.
     */
    private void getCode(VerificationCodeJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.GETVERIFICATIONCODE, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCode(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    /**
     * Same "param" JSON form as getCode. The outcome is delivered to mHandler, whose case 1
     * decides whether to move on to step 2.
     */
    private void checkCode(CheckCodeJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.CHECKUSERCODE, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseCheckCode(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    private MyCount myCount;
    /**
     * Starts true so the first send is allowed. After that, only MyCount changes it.
     */
    private boolean canSendCode = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no further ticks write to bt_send after the activity is destroyed.
        myCount.cancel();
    }

    /**
     * Drives the text on the resend button and the canSendCode flag for the lockout.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            bt_send.setText("重新发送");
            canSendCode = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds. For example, 45800 ms left shows "45秒后重发".
            bt_send.setText(millisUntilFinished / 1000 + "秒后重发");
            canSendCode = false;
        }
    }

    /**
     * Built from an activity field initializer, so it binds to the main thread's Looper. Replies
     * are therefore handled on the UI thread, where the views and toasts are touched.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    // This is the code-check result. arg1 0 opens step 2 with the phone; any other
                    // value means obj is the message string to show.
                    case 1:
                        if (msg.arg1 == 0) {
                            Intent intent = new Intent(FindPasswordActivity1.this, FindPasswordActivity2.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        } else {
                            MainApp.theApp.mToastor.showToast((String) msg.obj);
                        }
                        break;
                    // This is the send-code result. Only arg1 0 starts the countdown, but the
                    // toast is shown either way, so obj must be a String in both cases.
                    case 3:
                        if (msg.arg1 == 0) {
                            myCount.start();
                        }
                        MainApp.theApp.mToastor.showToast((String) msg.obj);
                        break;
                }
            }
            // Returning false lets Handler.handleMessage run as well. That is a no-op here because
            // Handler is not subclassed.
            return false;
        }
    });
}
