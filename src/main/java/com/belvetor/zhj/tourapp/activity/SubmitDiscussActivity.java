/*
 * Screen for posting a question. The right title action reads the text field, rejects empty input,
 * and sends the text with the current user id to the add-topic API. The parsed reply comes back on
 * mHandler. On success, mHandler posts an EventBusBean and closes the screen.
 */
package com.belvetor.zhj.tourapp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddUserTopicJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

import de.greenrobot.event.EventBus;

//发表提问
public class SubmitDiscussActivity extends BaseActivity {

    /**
     * The question text; its whole content is sent as the topic title.
     */
    private EditText et_reply;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_discuss_submit_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("发表提问");
        tv_right.setText("提交");
        setMyContentView();
        et_reply = (EditText) view.findViewById(R.id.et_reply);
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
            case R.id.tv_right:
                // Empty input stops here with a prompt and sends no request.
                String content = et_reply.getText().toString();
                if (StrUtil.isEmpty(content)) {
                    MainApp.theApp.mToastor.showToast("请输入提问内容");
                    break;
                }
                AddUserTopicJson bean = new AddUserTopicJson();
                // The typed text goes only into the topic title; no separate body is set.
                bean.setUserId(MainApp.theApp.userId);
                bean.setTopicTitle(content);
                addUserTopic(bean);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * arg1 0 means the post succeeded. obj is shown as a toast for every result, including
     * success, after finish() has been called.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                if (msg.arg1 == 0) {
                    // Posted to the default EventBus with code 1001 before the screen closes.
                    EventBus.getDefault().post(new EventBusBean(false, 1001));
                    finish();
                }
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });

    // 提问
    private void addUserTopic(AddUserTopicJson bean) {
        // Serialises the bean into the "param" field. On success the response goes through
        // parseSuccess to mHandler; on a transport failure the error view replaces the form.
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERTOPIC, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONDataParse.parseSuccess(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                setErrorView();
            }
        });
    }
}
