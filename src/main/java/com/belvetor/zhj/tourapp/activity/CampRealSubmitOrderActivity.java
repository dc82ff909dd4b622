/*
 * Builds and submits a camp order. The booking values arrive as intent extras: prices, adult and
 * child counts, dates, team id and type, stay length, and the available room types. The screen
 * keeps a list of room rows, and the user can add rows. Each row is filled by launching
 * SelectFXListActivity with request code SELECT_FX. The result updates the row, the running
 * orderPrice, and the select flags in listRoomType. On buy, rows that have a room are checked and
 * serialized to JSON, then posted to API.ADDUSERCAMPORDER. The parsed reply reaches mHandler,
 * which on success opens ProductCampPayActivity and closes this screen and two earlier ones.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.toolsfinal.ActivityManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.views.ListViewForScrollView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.adapter.SelectCampFxAdapter;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CampOrderInfo;
import com.belvetor.zhj.tourapp.bean.CampRoomNoData;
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
import java.util.Iterator;
import java.util.List;

public class CampRealSubmitOrderActivity extends BaseActivity {
    private TextView tv_count;
    private TextView tv_date;
    private TextView tv_show;
    private TextView tv_camp_title;
    private ListViewForScrollView lv_fx;
    private RelativeLayout rl_add;
    private EditText et_mark;
    private TextView tv_time;
    private TextView tv_count_bottom;
    private TextView tv_price_bottom;
    private UIRippleButton bt_buy;
    private ImageView iv;
    /**
     * These initial values are overwritten from intent extras, where a missing parentCount becomes
     * 0.
     */
    private int childCount = 0;
    private int parentCount = 1;
    private float childPrice;
    private float parentPrice;
    private float totalPrice;
    private int teamId;
    private String timeCome = "";
    private String timeLeave = "";
    private String time = "";
    private String fx = "";
    private String name = "";
    private String mark = "";
    private SelectCampFxAdapter adapter;
    /**
     * 1 hides the adult/child count line and 2 shows it; any other value leaves the layout text.
     */
    private int CampTeam_Type;
    /**
     * Arrival-time choices; the dialog's selected index reads from this array, and its text is
     * stored in time.
     */
    String[] items = new String[]{"10:00之前", "12:00之前", "14:00之前", "16:00之前", "18:00之前", "20:00之前", "22:00之前", "24:00之前"};
    private MaterialDialog timeDialog;
    private MaterialDialog progressBar;
    /**
     * One entry per room row shown by the adapter. It starts with one empty row, gains rows from
     * rl_add, and no shown code removes any.
     */
    private List<CampRoomParam> cpList = new ArrayList<>();
    /**
     * Rows that have a room type, filled afresh on each buy tap.
     */
    private List<CampRoomParam> cpRealList = new ArrayList<>();
    private String phone = "";
    private CampOrderInfo order;
    private String campTeamImg;
    private String campTeamTitle;
    private ArrayList<CampRoomTypeData> listRoomType;
    /**
     * Starts at 0, not at totalPrice: each pick adds CampTeam_Days times the room price, e.g. 2
     * days at 150 adds 300, and a replaced room's price is taken off.
     */
    private float orderPrice;
    /**
     * Number of nights each room price is multiplied by; it defaults to 1 when the extra is
     * missing.
     */
    private int CampTeam_Days;
    /**
     * Request code that links the room picker's result back to onActivityResult.
     */
    public static final int SELECT_FX = 17;

    @Override
    protected void onBeforeSetContentLayout() {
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
        listRoomType = (ArrayList<CampRoomTypeData>) getIntent().getSerializableExtra("listRoomType");
        CampTeam_Type = getIntent().getIntExtra("CampTeam_Type", 1);
        CampTeam_Days = getIntent().getIntExtra("CampTeam_Days", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_camp_real_submit_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("确定订单");
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();
        progressBar =
                new MaterialDialog.Builder(this).title("")
                        .content("正在加载中...")
                        .progress(true, 0)
                        .build();

        bt_buy = (UIRippleButton) view.findViewById(R.id.bt_buy);
        bt_buy.setOnClickListener(this);
        tv_show = (TextView) view.findViewById(R.id.tv_show);
        tv_show.setOnClickListener(this);
        iv = (ImageView) view.findViewById(R.id.iv);
        tv_camp_title = (TextView) view.findViewById(R.id.tv_camp_title);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        GlideImageLoader.setImageViewByUrl(this, campTeamImg, iv);
        tv_camp_title.setText(campTeamTitle);
        tv_date.setText(timeCome + "至" + timeLeave);
        // Type 2 shows, for example, 2 adults and 1 child as "2成人,1儿童".
        if (CampTeam_Type == 1) {
            tv_count.setVisibility(View.GONE);
        } else if (CampTeam_Type == 2) {
            tv_count.setText(parentCount + "成人," + childCount + "儿童");
        }
        et_mark = (EditText) view.findViewById(R.id.et_mark);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_count_bottom = (TextView) view.findViewById(R.id.tv_count_bottom);
        tv_price_bottom = (TextView) view.findViewById(R.id.tv_price_bottom);
        tv_time.setOnClickListener(this);
        tv_count_bottom.setText("合计：");
        // The bottom total first shows the passed-in totalPrice and is replaced by orderPrice
        // after the first room pick.
        tv_price_bottom.setText("￥" + totalPrice);
        lv_fx = (ListViewForScrollView) view.findViewById(R.id.lv_fx);
        rl_add = (RelativeLayout) view.findViewById(R.id.rl_add);
        rl_add.setOnClickListener(this);
        // An initial empty row gives the list one slot to pick a room for before any rows are
        // added.
        CampRoomParam crp = new CampRoomParam();
        cpList.add(crp);
        adapter = new SelectCampFxAdapter(this, cpList);
        lv_fx.setAdapter(adapter);
        adapter.setOnSelectFxListener(new SelectCampFxAdapter.OnSelectFxListener() {
            @Override
            public void onSelect(int position) {
                Intent intent = new Intent(CampRealSubmitOrderActivity.this, SelectFXListActivity.class);
                // The row position travels to the picker and back in the result, so the chosen
                // room lands on the row that asked for it.
                intent.putExtra("position", position);
                // The same room list objects are shared with the picker, and releaseRoom toggles
                // their select flags.
                intent.putExtra("listRoomType", listRoomType);
                // Each launch sends the current listRoomType, including select flags set by
                // earlier picks.
                startActivityForResult(intent, SELECT_FX);
            }
        });
        initTimeDialog();
    }

    private void initTimeDialog() {
        timeDialog = new MaterialDialog.Builder(this)
                .title("请选择到达时间")
                .items(items)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    /**
                     * @param which 被选中的位置
                     * @param text  被选中的选项
                     */
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        tv_time.setText(items[which]);
                        time = items[which];
                        timeDialog.dismiss();
                        // Returning true accepts the choice; the dialog was already dismissed on
                        // the line above.
                        return true;
                    }
                }).build();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_FX) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A missing position falls back to row 0.
                    int position = data.getIntExtra("position", 0);
                    // A row that already held a room has that room unflagged and its cost removed
                    // before the new one is stored. For example, at 2 nights, replacing a 150 room
                    // with a 200 room takes orderPrice from 300 to 300 - 300 + 400 = 400.
                    if (cpList.get(position).getOrderRoomInfo_RoomNo_Id() > 0) {
                        releaseRoom(cpList.get(position).getOrderRoomInfo_RoomNo_Id(), false);
                        orderPrice -= CampTeam_Days * cpList.get(position).getCampRoomType_Price();
                    }
                    CampRoomNoData room = (CampRoomNoData) data.getSerializableExtra("room");
                    float fxPrice = data.getFloatExtra("fxPrice", 0);
                    String fxname = data.getStringExtra("fxname");
                    // The row stores the room number id, its room type id and the price sent by
                    // the picker; the type id is what later marks the row as filled.
                    cpList.get(position).setOrderRoomInfo_RoomNo_Id(room.getCampRoomNo_Id());
                    cpList.get(position).setCampRoomType_Id(room.getCampRoomNo_RoomType_Id());
                    cpList.get(position).setCampRoomType_Price(fxPrice);
                    // The display name is the room type name followed by the room number.
                    cpList.get(position).setRoomName(fxname + room.getCampRoomNo_RoomNo());
                    adapter.notifyDataSetChanged();
                    orderPrice += CampTeam_Days * fxPrice;
                    tv_price_bottom.setText("￥" + orderPrice);
                    // The new room is flagged only after the old one is released. If the same room
                    // is picked again, the release and the set run in that order and leave it
                    // flagged.
                    releaseRoom(room.getCampRoomNo_Id(), true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_buy:
                // A user id of 0 sends the user to the login screen, and nothing is submitted.
                if (MainApp.theApp.userId == 0) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Clearing first keeps repeated taps from adding the same rows twice.
                    cpRealList.clear();
                    for (CampRoomParam data : cpList
                            ) {
                        if (data.getCampRoomType_Id() > 0) {
                            cpRealList.add(data);
                        }
                    }
                    // Rows are checked in order for guest name, then mobile, then car number. The
                    // first gap shows a toast naming the room, and submission stops.
                    for (CampRoomParam data : cpRealList
                            ) {
                        if (TextUtils.isEmpty(data.getOrderRoomInfo_Name())) {
                            Toast.makeText(this, data.getRoomName() + "未填写入住人", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(data.getOrderRoomInfo_Mobile())) {
                            Toast.makeText(this, data.getRoomName() + "未填写联系电话", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(data.getOrderRoomInfo_CarNo())) {
                            Toast.makeText(this, data.getRoomName() + "未填写车牌号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    mark = et_mark.getText().toString();
                    // Empty rows are left out of the order. The arrival time is sent even when it
                    // is still empty.
                    CampOrderJson param = new CampOrderJson();
                    param.setListRoomType(cpRealList);
                    param.setUser_Id(MainApp.theApp.userId);
                    param.setCampOrder_CampTeam_Id(teamId);
                    param.setCampOrder_AdultCount(parentCount);
                    param.setCampOrder_ChildrenCount(childCount);
                    param.setCampOrder_ArriveDate(timeCome);
                    param.setCampOrder_LeaveDate(timeLeave);
                    param.setCampOrder_ArriveTime(time);
                    param.setCampOrder_Mark(mark);
                    addCampOrder(param);
                }
                break;
            case R.id.tv_time:
                if (timeDialog != null) {
                    timeDialog.show();
                }
                break;
            case R.id.rl_add:
                // Adds a blank row; it counts toward the order only once a room is picked for it.
                CampRoomParam crp = new CampRoomParam();
                cpList.add(crp);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The progress dialog is closed whatever the result. An arg1 of 0 carries a CampOrderInfo in
     * obj, and any other value carries an error string that is shown as a toast. Returning false
     * lets the Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progressBar.dismiss();
            if (msg != null) {
                if (msg.arg1 == 0) {
                    order = (CampOrderInfo) msg.obj;
                    if (order != null) {
                        Intent intent = new Intent(CampRealSubmitOrderActivity.this, ProductCampPayActivity.class);
                        // The pay screen gets the server's total and order number, plus the
                        // booking extras this screen received.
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
                        // The order and detail screens are closed through the toolsfinal
                        // ActivityManager, so going back from payment does not return to them.
                        ActivityManager.getActivityManager().finishActivity(CampOrderActivity.class);
                        ActivityManager.getActivityManager().finishActivity(CampDetailActivity.class);
                        finish();
                    }
                } else {
                    MainApp.theApp.mToastor.showToast((String) msg.obj);
                }
            }
            return false;
        }
    });

    /**
     * Shows the progress dialog, then serializes the order with fastjson and sends it as the
     * single form field "param". The dialog is closed either in mHandler or in onFailure.
     */
    private void addCampOrder(CampOrderJson bean) {
        progressBar.show();
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        params.put("param", param);
        HttpRequest.post(API.ADDUSERCAMPORDER, params, new JsonHttpRequestCallback() {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // parseCampOrder receives mHandler together with the reply, and its message drives
                // the outcome in handleMessage.
                JSONDataParse.parseCampOrder(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                progressBar.dismiss();
                MainApp.theApp.mToastor.showToast("网络不稳定");
            }
        });
    }

    /**
     * Scans every room of every room type and sets the select flag on each room whose id matches.
     * The next picker launch reads these flags through listRoomType.
     */
    private void releaseRoom(int id, boolean select) {
        for (CampRoomTypeData data : listRoomType
                ) {
            for (CampRoomNoData room : data.getListRoomNo()
                    ) {
                if (id == room.getCampRoomNo_Id()) {
                    room.setSelect(select);
                }
            }
        }
    }
}
