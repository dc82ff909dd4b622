/*
 * Login screen offering three routes: phone plus SMS code, phone plus password, and third-party
 * sign-in through ShareSDK's WeChat and QQ platforms. initView wires text watchers that enable the
 * send and login buttons only when inputs are complete. onClick builds a request object for the
 * chosen route and hands it to one of four helpers, each of which posts it as a single JSON
 * "param" field. Password, SMS-code and send-code replies pass through JSONDataParse to mHandler,
 * which saves the user and finishes, opens registration, or starts the 60-second resend countdown;
 * third-party replies are parsed inline. canSendCode is shared state between the countdown timer
 * and the send button.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.UserBean;
import com.belvetor.zhj.tourapp.bean.UserLogonInfo;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.CommonLogonJson;
import com.belvetor.zhj.tourapp.jsonparams.QuickLogonJson;
import com.belvetor.zhj.tourapp.jsonparams.UserThirdLogonJson;
import com.belvetor.zhj.tourapp.jsonparams.VerificationCodeJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import java.util.HashMap;

public class LoginActivity extends BaseActivity{


    /**
     * Created once in initView. It is started only from mHandler when a code request succeeds, and
     * cancelled in onDestroy.
     */
    private MyCount myCount; //计时器
    private TextView bt_wx,bt_qq;
    /**
     * Set true by the bt_left tab and false by the bt_right tab; mHandler reads it so that an
     * unknown phone leads to registration only on the SMS-code route.
     */
    private boolean flagLogin = false; //判断登录方式是否是验证码登录  默认是普通登录
    /**
     * Cleared on every countdown tick and set again when the countdown finishes; while it is
     * false, taps on bt_send do nothing.
     */
    private boolean canSendCode = true;
    private Button bt_left,bt_right,bt_login,bt_send,bt_login2;
    private LinearLayout ll_login1,ll_login2;
    private EditText et_phone,et_code,et_icon_phone,et_icon_password;
    private TextView tv_forget;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login_layout;
    }

    @Override
    protected void initView(View view) {
        // ShareSDK is initialised before any platform lookup, since the WeChat and QQ branches of
        // onClick fetch their platforms from it.
        ShareSDK.initSDK(this);
        setTitle("登录");
        tv_right.setText("注册");
        setMyContentView();
        // 60 * 1000 ms with a 1000 ms interval gives one tick per second for one minute.
        myCount = new MyCount(60 * 1000, 1000);
        bt_wx = (TextView) findViewById(R.id.bt_wx);
        bt_qq = (TextView) findViewById(R.id.bt_qq);
        bt_wx.setOnClickListener(this);
        bt_qq.setOnClickListener(this);
        bt_left = (Button) findViewById(R.id.bt_left);
        bt_right = (Button) findViewById(R.id.bt_right);
        bt_left.setOnClickListener(this);
        bt_right.setOnClickListener(this);
        ll_login1 = (LinearLayout) findViewById(R.id.ll_login1);
        ll_login2 = (LinearLayout) findViewById(R.id.ll_login2);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        tv_forget.setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        bt_send = (Button) findViewById(R.id.bt_send);
        bt_login = (Button) findViewById(R.id.bt_login);
        bt_send.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        // Login starts disabled, and only the two watchers below can turn it on.
        bt_login.setEnabled(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sending a code needs exactly 11 characters, so 10 or 12 both disable the button;
                // only the length is checked, not whether the characters are digits.
                if (!TextUtils.isEmpty(s) && s.length() == 11){
                    bt_send.setTextColor(getResources().getColor(R.color.color_green));
                    bt_send.setBackgroundResource(R.drawable.round_corner_white_green_bg);
                    bt_send.setEnabled(true);

                }else {
                    bt_send.setTextColor(getResources().getColor(R.color.gray_txt));
                    bt_send.setBackgroundResource(R.drawable.round_corner_white_gray_bg);
                    bt_send.setEnabled(false);
                }
                // The login button depends on both fields, so this watcher re-checks the code
                // field. The code watcher mirrors it by re-checking the phone, which keeps the
                // button state correct whichever field changes last.
                if (!TextUtils.isEmpty(s) && s.length() == 11 && !TextUtils.isEmpty(et_code.getText())){
                    bt_login.setBackgroundColor(getResources().getColor(R.color.color_green));
                    bt_login.setEnabled(true);
                }else {
                    bt_login.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    bt_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule as the phone watcher, seen from the code side: a non-empty code plus
                // an 11-character phone.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().length() == 11){
                    bt_login.setBackgroundColor(getResources().getColor(R.color.color_green));
                    bt_login.setEnabled(true);
                }else {
                    bt_login.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    bt_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_icon_phone = (EditText) findViewById(R.id.et_icon_phone);
        et_icon_password = (EditText) findViewById(R.id.et_icon_password);
        bt_login2 = (Button) findViewById(R.id.bt_login2);
        bt_login2.setOnClickListener(this);
        // Password login starts disabled and is enabled once both phone and password are
        // non-empty; unlike the SMS route, no length rule applies here.
        bt_login2.setEnabled(false);
        et_icon_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the two password-panel watchers checks the other field too, so editing
                // either one can enable or disable bt_login2.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_icon_password.getText())){
                    bt_login2.setBackgroundColor(getResources().getColor(R.color.color_green));
                    bt_login2.setEnabled(true);
                }else {
                    bt_login2.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    bt_login2.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_icon_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_icon_phone.getText())){
                    bt_login2.setBackgroundColor(getResources().getColor(R.color.color_green));
                    bt_login2.setEnabled(true);
                }else {
                    bt_login2.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    bt_login2.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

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
        // The tab buttons only swap panels, colours and flagLogin; network requests come from the
        // send, login and platform buttons.
        switch (v.getId()){
            case R.id.bt_left:
                bt_right.setTextColor(getResources().getColor(R.color.gray_txt));
                bt_left.setTextColor(getResources().getColor(R.color.color_green));
                ll_login1.setVisibility(View.VISIBLE);
                ll_login2.setVisibility(View.GONE);
                flagLogin = true;
                break;
            case R.id.bt_right:
                bt_right.setTextColor(getResources().getColor(R.color.color_green));
                bt_left.setTextColor(getResources().getColor(R.color.gray_txt));
                ll_login1.setVisibility(View.GONE);
                ll_login2.setVisibility(View.VISIBLE);
                flagLogin = false;
                break;
            case  R.id.bt_send:
                // During a countdown the tap is ignored with no feedback to the user.
                if (canSendCode){
                    // The number is trimmed here, while the two login branches send the raw text.
                    String phone = et_phone.getText().toString().trim();
                    if (StrUtil.isEmpty(phone)){
                        MainApp.theApp.mToastor.showToast("请输入电话号码!");
                        return;
                    }
                    VerificationCodeJson codeJson = new VerificationCodeJson();
                    codeJson.setMobile(phone);
                    codeJson.setGetType(2);
                    getCode(codeJson);
                }
                break;
            case R.id.bt_login:
                // These empty checks back up the watcher rules, but the 11-character rule is not
                // checked again here.
                String phone = et_phone.getText().toString();
                if (StrUtil.isEmpty(phone)){
                    MainApp.theApp.mToastor.showToast("请输入手机号码");
                    return;
                }
                String code = et_code.getText().toString();
                if (StrUtil.isEmpty(code)){
                    MainApp.theApp.mToastor.showToast("请输入短信验证码");
                    return;
                }
                // Both login routes hand their reply to JSONDataParse.parseLogin with mHandler, so
                // their results share one handler path.
                QuickLogonJson quickLogonJson = new QuickLogonJson();
                quickLogonJson.setMobile(phone);
                quickLogonJson.setCheckCode(code);
                FastLogin(quickLogonJson);
                break;
            case R.id.bt_login2:
                phone = et_icon_phone.getText().toString();
                if (StrUtil.isEmpty(phone)){
                    MainApp.theApp.mToastor.showToast("请输入手机号码");
                    return;
                }
                String password = et_icon_password.getText().toString();
                if (StrUtil.isEmpty(password)){
                    MainApp.theApp.mToastor.showToast("请输入密码");
                    return;
                }
                CommonLogonJson json = new CommonLogonJson();
                json.setMobile(phone);
                json.setUserpwd(password);
                Login(json);
                break;
            case R.id.tv_forget:
                //找回密码
                Intent intent = new Intent(this,FindPasswordActivity1.class);
                startActivity(intent);
                break;
            case R.id.bt_wx:
                // The listener is attached before showUser(null), which asks the platform for the
                // signed-in user and reports back through onComplete. onError and onCancel are
                // empty, so failures and cancels leave the screen unchanged with no message.
                final Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
                wx.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        String logonUUID = platform.getDb().getUserId();
                        int gender = 1;
                        // "m" maps to 1 and any other value, null included, maps to 2; the initial
                        // value of 1 is always overwritten.
                        if ("m".equals(platform.getDb().getUserGender())) {
                            gender = 1;
                        } else {
                            gender = 2;
                        }
                        String avatar = platform.getDb().getUserIcon();
                        String nickName = platform.getDb().getUserName();
                        Log.d("ThirdLogin",String.valueOf(platform.getDb().getUserGender()));
                        UserThirdLogonJson json = new UserThirdLogonJson();
                        json.setLogonType(1);
                        json.setLogonUUID(logonUUID);
                        json.setAvatar(avatar);
                        json.setGender(gender);
                        json.setNickName(nickName);
                        // LoginThird parses the server reply itself instead of going through
                        // mHandler.
                        LoginThird(json);

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                wx.showUser(null);
                break;
            case  R.id.bt_qq:
                // Same flow as the WeChat branch, with the QQ platform and the same field mapping,
                // including logon type 1.
                final Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        String logonUUID = platform.getDb().getUserId();
                        int gender = 1;
                        if ("m".equals(platform.getDb().getUserGender())) {
                            gender = 1;
                        } else {
                            gender = 2;
                        }
                        String avatar = platform.getDb().getUserIcon();
                        String nickName = platform.getDb().getUserName();
                        Log.d("ThirdLogin",String.valueOf(platform.getDb().getUserGender()));
                        UserThirdLogonJson json = new UserThirdLogonJson();
                        json.setLogonType(1);
                        json.setLogonUUID(logonUUID);
                        json.setAvatar(avatar);
                        json.setGender(gender);
                        json.setNickName(nickName);
                        LoginThird(json);

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                qq.showUser(null);
                break;
            case R.id.tv_right: //注册
                intent = new Intent(this,RegisterActivity1.class);
                startActivity(intent);
                break;

            // Closes the screen without logging in.
            case R.id.iv_left:
                finish();
                break;
        }
    }
    /**
     * Serialises the request with FastJsonTools and sends it as the single form field "param"; the
     * other three request helpers follow the same pattern. A transport failure shows a generic
     * network toast, while a server reply goes to JSONDataParse.parseLogin together with mHandler.
     */
    private void Login(CommonLogonJson mJson) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(mJson);
        params.put("param", param);
        HttpRequest.post( API.LOGONBYUSERPWD, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseLogin(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    private void FastLogin(QuickLogonJson json){
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(json);
        params.put("param", param);
        // Differs from Login only in the endpoint and the request type.
        HttpRequest.post(API.LOGONBYUSERMOBILE, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseLogin(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }
    private void getCode(VerificationCodeJson json) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(json);
        params.put("param", param);
        // The reply goes to parseCode, and mHandler starts the countdown only when the parsed
        // result reports success.
        HttpRequest.post( API.GETVERIFICATIONCODE, params, new JsonHttpRequestCallback() {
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

    private void LoginThird(UserThirdLogonJson json) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(json);
        params.put("param", param);
        // Third-party replies are parsed inline. Code 0, with content that parses to a UserBean,
        // saves the user, sets the global userId and closes the screen; anything else shows desc.
        HttpRequest.post( API.SETUSERTHIRDLOGON, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                int code = jsonObject.getIntValue("code");
                String desc = jsonObject.getString("desc");
                String contentJson = jsonObject.getString("content");
                // A missing content field leaves bean null, which falls through to the error toast
                // even when code is 0.
                UserBean bean = contentJson == null ? null : FastJsonTools.getJson(contentJson, UserBean.class);
                if (code == 0 && bean != null) {
                    MainApp.theApp.mLoginUtils.saveUserInfo(bean);
                    MainApp.theApp.userId = bean.getUser_Id();
                    finish();
                } else {
                    MainApp.theApp.mToastor.showToast(desc);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish do not write to bt_send after the
        // screen is gone.
        myCount.cancel();
    }

    /**
     * Countdown for the resend button. Each tick shows whole seconds left using integer division
     * (for example, 45500 ms left shows 45) and blocks sending; onFinish restores the label and
     * allows sending again.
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

            bt_send.setText(millisUntilFinished / 1000 + "秒后重发");

            canSendCode = false;
        }
    }

    /**
     * Created on the thread that builds the activity, so messages are handled on the main looper.
     * Case 1 expects a UserLogonInfo in obj when arg1 is 0 and a message String otherwise; case 3
     * always expects a String. Returning false lets Handler fall back to its own handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        if (msg.arg1 == 0) {
                            UserLogonInfo userLogonInfo = (UserLogonInfo) msg.obj;
                            // "N" means the phone has no account. On the SMS route the user is
                            // sent to RegisterActivity2 with the phone; on the password route
                            // nothing happens and the screen stays open. Values other than "N" or
                            // "Y" are ignored.
                            if ("N".equals(userLogonInfo.getIsExistPhone())) {
                                if (flagLogin){
                                    String phone = et_phone.getText().toString();
                                    if (StrUtil.isEmpty(phone)){
                                        MainApp.theApp.mToastor.showToast("用户不存在");
                                        return false;
                                    }
                                    Intent intent = new Intent(LoginActivity.this,RegisterActivity2.class);
                                    intent.putExtra("phone",phone);
                                    startActivity(intent);
                                }

                            } else if ("Y".equals(userLogonInfo.getIsExistPhone())) {
                                // "Y" means an existing account: the user data is saved, the
                                // global userId is updated and the screen closes.
                                UserBean bean = userLogonInfo.getUserInfo();
                                MainApp.theApp.mLoginUtils.saveUserInfo(bean);
                                MainApp.theApp.userId = bean.getUser_Id();
                                finish();
                            }
                        } else {
                            MainApp.theApp.mToastor.showToast((String) msg.obj);
                        }
                        break;
                    case 3:
                        if (msg.arg1 == 0) {
                            // The countdown starts only on success, but the returned message is
                            // shown either way.
                            myCount.start();
                        }
                        MainApp.theApp.mToastor.showToast((String) msg.obj);
                        break;
                }
            }
            return false;
        }
    });
}
