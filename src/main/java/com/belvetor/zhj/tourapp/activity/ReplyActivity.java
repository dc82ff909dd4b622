/*
 * Lets the user write text for a topic and submit it as a new question or as a reply, depending on
 * the replyType extra. The caller supplies topicId, title, replyType and position. tv_right
 * submits the text with the current user id, and the reply comes back through
 * JSONDataParse.parseSuccess into mHandler. On success the activity finishes; for replyType 2 it
 * first returns the typed content and the position to the caller.
 */
package com.belvetor.zhj.tourapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddUserTopicReplyJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

public class ReplyActivity extends BaseActivity {
    private EditText et_reply;
    private TextView tv_title;
    private String title;//标题
    /**
     * Kept in a field so mHandler can return it to the caller after the request completes.
     */
    String content;//提问或回复内容
    private int topicId;
    /**
     * Defaults to 1 when the extra is missing; only the value 2 makes the activity return a
     * result.
     */
    private int replyType=1;
    /**
     * Index supplied by the caller, echoed back unchanged in the result.
     */
    private int position;


    @Override
    protected void onBeforeSetContentLayout() {
        // Missing extras fall back to 0 for topicId and position, so a caller that omits topicId
        // sends valueId 0.
        topicId=getIntent().getIntExtra("topicId",0);
        title=getIntent().getStringExtra("title");
        replyType=getIntent().getIntExtra("replyType",1);
        position=getIntent().getIntExtra("position",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_discuss_reply_layout;
    }

    @Override
    protected void initView(View mContentView) {
        setTitle("回答问题");
        tv_right.setText("提交");
        setMyContentView();
        et_reply= (EditText) mContentView.findViewById(R.id.et_reply);
        tv_title= (TextView) mContentView.findViewById(R.id.tv_title);
        tv_title.setText(title);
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
            case R.id.tv_right:
                //提交问题或回复
                content=et_reply.getText().toString();
                if (StrUtil.isEmpty(content)){
                    MainApp.theApp.mToastor.showToast("请输入提问内容");
                    return;
                }

                AddUserTopicReplyJson bean=new AddUserTopicReplyJson();
                bean.setContent(content);
                bean.setReplyType(replyType);
                bean.setUserId(MainApp.theApp.userId);
                // topicId is sent as the valueId that the content attaches to.
                bean.setValueId(topicId);
                addUserTopicReply(bean);
                break;
            default:
                break;
        }
    }

    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg!=null){
                // arg1 0 is success; on failure the screen stays open with the text still in
                // place.
                if (msg.arg1==0){
                    if (replyType==2){//回复成功
                        Intent intent=new Intent();
                        intent.putExtra("content",content);
                        intent.putExtra("position",position);
                        // The caller gets back the submitted text along with the same position it
                        // passed in.
                        setResult(Activity.RESULT_OK,intent);
                    }
                    finish();
                }

            // Shown for both outcomes, since obj is cast to String whatever arg1 is.
            MainApp.theApp.mToastor.showToast((String) msg.obj);
        }
        return false;
    }
    });


    /**
     * 添加问题或回复
     */
    private void addUserTopicReply(AddUserTopicReplyJson bean){
        RequestParams params=new RequestParams(this);
        String param= FastJsonTools.toJson(bean);
        params.put("param",param);
        HttpRequest.post(API.ADDUSERTOPICREPLY, params,
                new JsonHttpRequestCallback() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        JSONDataParse.parseSuccess(mHandler, jsonObject);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Network failures switch to BaseActivity's error view instead of showing
                        // a toast, unlike the registration screens.
                        setErrorView();
                    }
                });
    }
}
