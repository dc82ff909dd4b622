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

/**
 * 2、重置密码
 */

public class FindPasswordActivity2 extends BaseActivity {
    /**
     * In this screen et_code holds the repeated password, not a code. onClick compares it with
     * et_pwd.
     */
    private EditText et_pwd, et_code;
    private Button bt_sure;
    private String phone;

    @Override
    protected void onBeforeSetContentLayout() {
        // Read before the layout is set. The value comes from FindPasswordActivity1 and is null if
        // that extra is absent.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_register2_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("重置密码");
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();
        bt_sure = (Button) view.findViewById(R.id.bt_sure);
        bt_sure.setText("确定");
        bt_sure.setOnClickListener(this);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        et_code = (EditText) view.findViewById(R.id.et_code);
        // 检测输入框
        et_pwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only when both fields are non-empty. The et_code watcher uses
                // the same rule, so keep the two in step.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_code.getText().toString())) {
                    bt_sure.setTextColor(getResources().getColor(R.color.color_green));
                    bt_sure.setBackgroundResource(R.drawable.round_corner_white_green_bg);
                    bt_sure.setEnabled(true);
                } else {
                    bt_sure.setTextColor(getResources().getColor(R.color.white));
                    bt_sure.setBackgroundResource(R.drawable.round_corner_white_gray_bg);
                    bt_sure.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_pwd.getText().toString())) {
                    bt_sure.setTextColor(getResources().getColor(R.color.color_green));
                    bt_sure.setBackgroundResource(R.drawable.round_corner_white_green_bg);
                    bt_sure.setEnabled(true);
                } else {
                    bt_sure.setTextColor(getResources().getColor(R.color.white));
                    bt_sure.setBackgroundResource(R.drawable.round_corner_white_gray_bg);
                    bt_sure.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_sure:
                // 完成。
                String pwd1 = et_pwd.getText().toString();
                String pwd2 = et_code.getText().toString();
                // The two fields must match exactly, with no trimming. Only a match sends mobile,
                // password and set type 2. A mismatch shows a toast and sends nothing.
                if (pwd1.equals(pwd2)) {
                    UserPasswordJson upj = new UserPasswordJson();
                    upj.setMobile(phone);
                    upj.setUserpwd(pwd1);
                    upj.setSetType(2);
                    setPwd(upj);
                } else {
                    MainApp.theApp.mToastor.showToast("输入的密码不一致");
                }

                break;
        }
    }

    /**
     * Same "param" JSON form as the other requests. The reply is parsed by
     * JSONDataParse.parseRegister and delivered through mHandler.
     */
    private void setPwd(UserPasswordJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.SETUSERPASSWORD, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseRegister(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                MainApp.theApp.mToastor.showToast("网络不稳定!");
            }
        });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                // Only arg1 is checked, not what. On 0, obj is a UserBean, saved as the logged-in
                // user; otherwise obj is the message string.
                if (msg.arg1 == 0) {
                    UserBean bean = (UserBean) msg.obj;
                    MainApp.theApp.mLoginUtils.saveUserInfo(bean);
                    MainApp.theApp.userId = bean.getUser_Id();
                    // Closes the login screen and both find-password steps, so Back does not
                    // return to any of them once the user is logged in.
                    ActivityManager.getActivityManager().finishActivity(LoginActivity.class);
                    ActivityManager.getActivityManager().finishActivity(FindPasswordActivity1.class);
                    ActivityManager.getActivityManager().finishActivity(FindPasswordActivity2.this);
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });
}
