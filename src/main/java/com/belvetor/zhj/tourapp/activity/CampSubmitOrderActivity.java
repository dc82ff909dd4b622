/*
 * Takes a camp booking from the launching Intent, shows a summary of it, checks the guest's input,
 * posts the order to the server and, on success, opens the payment screen.
 * onBeforeSetContentLayout copies the Intent extras into fields, and initView reads those fields
 * to fill the summary, so the extras have to be read first. A tap on the buy button builds a
 * CampOrderJson, and addCampOrder posts it. JSONDataParse.parseCampOrder hands the result to
 * mHandler, which either forwards the booking fields to ProductCampPayActivity or shows the
 * server's message. The progress dialog is shared between addCampOrder and mHandler and is
 * dismissed on every outcome.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.ActivityManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.SelectFxAdapter;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CampOrderInfo;
import com.belvetor.zhj.tourapp.bean.CampRoomParam;
import com.belvetor.zhj.tourapp.bean.CampRoomTypeData;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.CampOrderJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import java.util.ArrayList;
import java.util.List;

public class CampSubmitOrderActivity extends BaseActivity {

    private TextView tv_show;
    private RelativeLayout rl_fx;
    private TextView tv_time;
    private TextView tv_fx;
    private TextView tv_count_bottom;
    private TextView tv_price_bottom;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_mark;
    private TextView tv_camp_title;
    private TextView tv_date;
    private TextView tv_count;
    private ImageView iv;
    private UIRippleButton bt_buy;
    private MaterialDialog progressBar;

    /**
     * Room types the guest has chosen. Their contents are copied into each order request, and a
     * type 1 camp order is refused while this list is empty.
     */
    private List<CampRoomParam> cpList = new ArrayList<CampRoomParam>();
    private CampOrderInfo order;
    private int childCount = 0;
    /**
     * This starting value of 1 is replaced in onBeforeSetContentLayout, where the Intent default
     * is 0.
     */
    private int parentCount = 1;
    /**
     * Shown in the bottom bar exactly as received and never recomputed here. The payment screen
     * gets the server's total instead.
     */
    private float totalPrice;
    private float orderPrice;
    private float parentPrice;
    private float childPrice;
    private int teamId;
    /**
     * Value 1 shows the room-type row and hides the head count. Value 2 does the opposite. Any
     * other value leaves both views at their layout defaults.
     */
    private int CampTeam_Type;
    private int CampTeam_Days;
    private String campTeamImg;
    private String campTeamTitle;
    private String timeCome = "";
    private String timeLeave = "";
    private String time = "";
    private String fx = "";
    private String name = "";
    private String mark = "";
    private String phone = "";
    private ArrayList<CampRoomTypeData> listRoomType;

    @Override
    protected void onBeforeSetContentLayout() {
        // A missing extra falls back to 0, except CampTeam_Type and CampTeam_Days, which fall back
        // to 1.
        childPrice = getIntent().getFloatExtra("childPrice", 0);
        parentPrice = getIntent().getFloatExtra("parentPrice", 0);
        childCount = getIntent().getIntExtra("childCount", 0);
        parentCount = getIntent().getIntExtra("parentCount", 0);
        totalPrice = getIntent().getFloatExtra("totalPrice", 0);
        teamId = getIntent().getIntExtra("teamId", 0);
        campTeamImg = getIntent().getStringExtra("campTeamImg");
        campTeamTitle = getIntent().getStringExtra("campTeamTitle");
        timeCome = getIntent().getStringExtra("timeCome");
        timeLeave = getIntent().getStringExtra("timeLeave");
        // An unchecked cast from Serializable. It gives null when the extra is absent and throws
        // ClassCastException when the extra has another type.
        listRoomType = (ArrayList<CampRoomTypeData>) getIntent().getSerializableExtra("listRoomType");
        CampTeam_Type = getIntent().getIntExtra("CampTeam_Type", 1);
        CampTeam_Days = getIntent().getIntExtra("CampTeam_Days", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_camp_submit_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("确定订单");
        // tv_right comes from BaseActivity and is hidden here because this screen has no
        // right-hand action.
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();

        // An indeterminate spinner, built once and reused by every submit.
        progressBar = new MaterialDialog.Builder(this).title("").content("正在加载中...").progress(true, 0).build();

        bt_buy = (UIRippleButton) view.findViewById(R.id.bt_buy);
        // The activity itself is the listener, and onClick dispatches by view id.
        bt_buy.setOnClickListener(this);

        rl_fx = (RelativeLayout) view.findViewById(R.id.rl_fx);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        tv_show.setOnClickListener(this);

        iv = (ImageView) view.findViewById(R.id.iv);

        tv_camp_title = (TextView) view.findViewById(R.id.tv_camp_title);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_count = (TextView) view.findViewById(R.id.tv_count);

        GlideImageLoader.setImageViewByUrl(this, campTeamImg, iv);
        tv_camp_title.setText(campTeamTitle);
        // Java string concatenation turns a missing timeCome or timeLeave extra into the text
        // "null".
        tv_date.setText(timeCome + "至" + timeLeave);
        // The head count only matters for type 2, so it is hidden for type 1.
        if (CampTeam_Type == 1) {
            tv_count.setVisibility(View.GONE);
        } else if (CampTeam_Type == 2) {
            tv_count.setText(parentCount + "成人," + childCount + "儿童");
        }


        et_name = (EditText) view.findViewById(R.id.et_name);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_mark = (EditText) view.findViewById(R.id.et_mark);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_fx = (TextView) view.findViewById(R.id.tv_fx);

        tv_count_bottom = (TextView) view.findViewById(R.id.tv_count_bottom);
        tv_price_bottom = (TextView) view.findViewById(R.id.tv_price_bottom);

        tv_time.setOnClickListener(this);
        tv_fx.setOnClickListener(this);

        tv_count_bottom.setText("合计：");
        // Uses Java's float formatting, so a total of 300 is shown as ￥300.0.
        tv_price_bottom.setText("￥" + totalPrice);

        /**
         * 房型选择，团队游不显示
         */
        if (CampTeam_Type == 1) {
            rl_fx.setVisibility(View.VISIBLE);
        } else if (CampTeam_Type == 2) {
            rl_fx.setVisibility(View.GONE);
        }

        // Must run after tv_time is bound, because the selection callback writes to it.
        initTimeDialog();
    }

    private MaterialDialog timeDialog;

    /**
     * 初始化到达时间弹出框
     */
    private void initTimeDialog() {
        // Passing -1 preselects nothing. Returning true from onSelection accepts the choice.
        timeDialog = new MaterialDialog.Builder(this)
                .title("请选择到达时间")
                .items(items)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // which indexes items, so which = 2 shows and stores "14:00之前".
                        tv_time.setText(items[which]);
                        time = items[which];
                        timeDialog.dismiss();
                        return true;
                    }
                })
                .build();
    }

    /**
     * A field initializer, so it is already set when initTimeDialog reads it.
     */
    String[] items = new String[]{"10:00之前", "12:00之前", "14:00之前", "16:00之前", "18:00之前", "20:00之前", "22:00之前", "24:00之前"};

    @Override
    protected void initData() {
    }

    @Override
    protected void onErrorPagerClick() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_buy:
                // A userId of 0 means no one is logged in. The form is not checked, and this
                // screen stays open under the login screen.
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    name = et_name.getText().toString();
                    if (StrUtil.isEmpty(name)) {
                        MainApp.theApp.mToastor.showToast("请输入入住者名字");
                        return;
                    }

                    phone = et_phone.getText().toString();
                    if (StrUtil.isEmpty(phone)) {
                        MainApp.theApp.mToastor.showToast("请输入入联系电话");
                        return;
                    }

                    // Re-read from the label, so only a choice made in the dialog can fill it.
                    time = tv_time.getText().toString();
                    if (StrUtil.isEmpty(time)) {
                        MainApp.theApp.mToastor.showToast("请选择到达时间");
                        return;
                    }

                    // Only camp type 1 requires a room type. cpList holds only the chosen room
                    // types; the contact entry is appended to a copy of it below.
                    if (cpList.size() == 0&&CampTeam_Type ==1) {
                        MainApp.theApp.mToastor.showToast("请选择入住房型");
                        return;
                    }

                    // Optional, so it may be sent empty.
                    mark = et_mark.getText().toString();

                    // The guest's name and phone travel as one more CampRoomParam appended to a
                    // copy of the room list, not as separate order fields, so a second tap after a
                    // failed order sends the guest once.
                    CampRoomParam room = new CampRoomParam();
                    room.setOrderRoomInfo_Name(name);
                    room.setOrderRoomInfo_Mobile(phone);
                    List<CampRoomParam> rooms = new ArrayList<CampRoomParam>(cpList);
                    rooms.add(room);

                    CampOrderJson param = new CampOrderJson();
                    param.setUser_Id(MainApp.theApp.userId);
                    param.setCampOrder_CampTeam_Id(teamId);
                    // Both counts are sent as received, even for type 1, where the count view is
                    // hidden.
                    param.setCampOrder_AdultCount(parentCount);
                    param.setCampOrder_ChildrenCount(childCount);
                    param.setCampOrder_ArriveDate(timeCome);
                    param.setCampOrder_LeaveDate(timeLeave);
                    param.setCampOrder_ArriveTime(time);
                    param.setListRoomType(rooms);
                    param.setCampOrder_Mark(mark);
                    addCampOrder(param);
                }
                break;
            case R.id.tv_time:
                // Guards against a tap before initView has built the dialog.
                if (timeDialog != null) {
                    timeDialog.show();
                }
                break;
            case R.id.tv_fx:
                // When no room-type dialog exists, a Snackbar tells the guest there is nothing to
                // choose.
                if (fxDialog != null) {
                    fxDialog.show();
                }else {
                    Snackbar.make(v, "暂无房型选择", Snackbar.LENGTH_SHORT).show();
                }
                break;
            // Closes this screen without submitting anything.
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private MaterialDialog fxDialog;
    private SelectFxAdapter fxAdapter;

    private void addCampOrder(CampOrderJson bean) {
        // The progress dialog stays up until mHandler receives the parsed result or the request
        // fails.
        progressBar.show();
        RequestParams params = new RequestParams(this);
        // The whole order is serialized into one JSON string and sent under the single form key
        // "param".
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERCAMPORDER, params,
                new JsonHttpRequestCallback() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // The parser reports back through mHandler, which is where the progress
                        // dialog is dismissed on success.
                        JSONDataParse.parseCampOrder(mHandler, jsonObject);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Without this dismiss, the spinner would stay up after a network error.
                        progressBar.dismiss();
                        MainApp.theApp.mToastor.showToast("网络不稳定");
                    }
                });
    }

    /**
     * 处理JSON返回数据
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if (msg != null) {
                // arg1 of 0 means success, with a CampOrderInfo in obj. Any other value carries an
                // error String in obj. A successful message with a null order only dismisses the
                // spinner.
                if (msg.arg1 == 0) {
                    order = (CampOrderInfo) msg.obj;
                    if (order != null) {
                        Intent intent = new Intent(CampSubmitOrderActivity.this, ProductCampPayActivity.class);
                        // The price comes from the server's order, not from the local totalPrice.
                        intent.putExtra("totalPrice", order.getCampOrder_TotalPrice());
                        intent.putExtra("orderNo", order.getCampOrder_OrderNo());
                        intent.putExtra("childCount", childCount);
                        intent.putExtra("parentCount", parentCount);
                        intent.putExtra("teamId", teamId);
                        intent.putExtra("campTeamImg", campTeamImg);
                        intent.putExtra("campTeamTitle", campTeamTitle);
                        intent.putExtra("parentPrice", parentPrice);
                        intent.putExtra("childPrice", childPrice);
                        intent.putExtra("timeCome", timeCome);
                        intent.putExtra("timeLeave", timeLeave);
                        intent.putExtra("CampTeam_Type", CampTeam_Type);
                        startActivity(intent);

                        // Closes the earlier booking screens so that going back from payment does
                        // not reopen a form that was already submitted.
                        ActivityManager.getActivityManager().finishActivity(CampOrderActivity.class);
                        ActivityManager.getActivityManager().finishActivity(CampDetailActivity.class);

                        finish();
                    }
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            // Returning false also lets the Handler run its own handleMessage.
            return false;
        }
    });

}
