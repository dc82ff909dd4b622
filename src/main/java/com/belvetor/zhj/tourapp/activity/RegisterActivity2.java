/*
 * Runs the second registration step: the user types a password twice for the phone number received
 * from RegisterActivity1, and the pair is sent to the server to finish the account. Two text
 * watchers enable the confirm button only while both fields are non-empty. register posts the
 * serialized UserPasswordJson and passes the reply to JSONDataParse with mHandler. On success,
 * mHandler stores the returned user, records its id on the app object and closes the login screen
 * and both registration screens.
 */
package com.belvetor.zhj.tourapp.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.finalteam.toolsfinal.ActivityManager;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.UserBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.UserPasswordJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

public class RegisterActivity2  extends BaseActivity {
    private EditText et_pwd,et_code;
    private Button bt_sure;
    /**
     * Phone number forwarded from RegisterActivity1 under the "phone" extra; null if the extra is
     * absent.
     */
    private String phone;

    @Override
    protected void onBeforeSetContentLayout() {
        // Read here so the value is in place before any click can build the request.
        phone=getIntent().getStringExtra("phone");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_register2_layout;
    }

    @Override
    protected void initView(View mContentView) {
        setTitle("注册");
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();
        bt_sure = (Button) mContentView.findViewById(R.id.bt_sure);
        // Label set in code for this screen's use of the shared bt_sure id.
        bt_sure.setText("确定");
        bt_sure.setOnClickListener(this);

        et_pwd= (EditText) mContentView.findViewById(R.id.et_pwd);
        et_code= (EditText) mContentView.findViewById(R.id.et_code);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only while both the password and the second field hold text;
                // this watcher covers edits to et_pwd.
                if (!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(et_code.getText().toString())){
                    bt_sure.setTextColor(getResources().getColor(R.color.color_green));
                    bt_sure.setBackgroundResource(R.drawable.round_corner_white_green_bg);
                    bt_sure.setEnabled(true);
                }else{
                    bt_sure.setTextColor(getResources().getColor(R.color.white));
                    bt_sure.setBackgroundResource(R.drawable.round_corner_white_gray_bg);
                    bt_sure.setEnabled(false);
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
                // Mirror of the et_pwd rule for edits to et_code, so the button state is right
                // whichever field changes last.
                if (!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(et_pwd.getText().toString())){
                    bt_sure.setTextColor(getResources().getColor(R.color.color_green));
                    bt_sure.setBackgroundResource(R.drawable.round_corner_white_green_bg);
                    bt_sure.setEnabled(true);
                }else{
                    bt_sure.setTextColor(getResources().getColor(R.color.white));
                    bt_sure.setBackgroundResource(R.drawable.round_corner_white_gray_bg);
                    bt_sure.setEnabled(false);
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
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_sure:
                String pwd1=et_pwd.getText().toString();
                // On this screen et_code holds the repeated password; it is compared but not sent.
                String pwd2=et_code.getText().toString();

                // Exact, case-sensitive comparison, so "abc" and "abc " count as different; no
                // request is made until they match.
                if (!pwd1.equals(pwd2)){
                    MainApp.theApp.mToastor.showToast("输入的密码不一致");
                    return;
                }

                UserPasswordJson upj=new UserPasswordJson();
                // The phone comes from the intent; the password is sent as typed, without
                // trimming.
                upj.setMobile(phone);
                upj.setUserpwd(pwd1);
                // Type value passed through unchanged in the serialized bean.
                upj.setSetType(1);
                register(upj);
                break;
            default:
                break;
        }
    }

    /**
     * 设置密码
     * @param bean
     */
    private void register(UserPasswordJson bean){
        // Same request shape as the first step: one "param" entry holding the bean as JSON.
        RequestParams params=new RequestParams(this);
        String param= FastJsonTools.toJson(bean);
        params.put("param",param);
        HttpRequest.post(API.SETUSERPASSWORD, params,
                new JsonHttpRequestCallback() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        JSONDataParse.parseRegister(mHandler,jsonObject);
                    }
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // A transport failure only shows a toast; the user can press confirm
                        // again.
                        MainApp.theApp.mToastor.showToast("网络不稳定!");
                    }
                });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg!=null){
                // arg1 0 means success, and obj is then a UserBean; any other value carries a
                // String message in obj.
                if (msg.arg1==0){//注册成功
                    UserBean bean= (UserBean) msg.obj;
                    // The user info is saved and userId is set before any screen is closed.
                    MainApp.theApp.mLoginUtils.saveUserInfo(bean);
                    MainApp.theApp.userId=bean.getUser_Id();
                    // Asks ActivityManager to close the login screen, then both registration
                    // steps, this one last.
                    ActivityManager.getActivityManager().finishActivity(LoginActivity.class);
                    ActivityManager.getActivityManager().finishActivity(RegisterActivity1.class);
                    ActivityManager.getActivityManager().finishActivity(RegisterActivity2.this);
                }else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });
}
