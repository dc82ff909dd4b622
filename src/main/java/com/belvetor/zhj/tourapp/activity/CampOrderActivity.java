/*
 * Builds a camp booking from dates picked on a calendar and, for one booking type, adult and child
 * counts, showing a running price before handing everything to a submit screen.
 * onBeforeSetContentLayout reads the prices, ids, room types, CampTeam_Type and CampTeam_Days from
 * the launching intent. CampTeam_Type picks the flow. Type 1 uses a two-date multiple selection,
 * with price parentPrice times days, and continues to CampRealSubmitOrderActivity. Type 2 uses a
 * single start date whose leave date is that date plus CampTeam_Days, with price parentPrice times
 * parentCount plus childPrice times childCount, and continues to CampSubmitOrderActivity. The plus
 * and minus buttons keep parentCount at least 1 and childCount at least 0, and reprice after every
 * change.
 */
package com.belvetor.zhj.tourapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;
import cn.aigestudio.datepicker.views.MonthView;

import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.CampRoomTypeData;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CampOrderActivity extends BaseActivity {
    @Override
    protected void onBeforeSetContentLayout() {
        // Missing extras fall back to 0 for both prices and teamId, and to 1 for type and days. A
        // type other than 1 or 2 gets no title, picker mode or listener, and its buy button does
        // nothing.
        childPrice = getIntent().getFloatExtra("childPrice", 0);
        parentPrice = getIntent().getFloatExtra("parentPrice", 0);
        teamId = getIntent().getIntExtra("teamId", 0);
        campTeamImg = getIntent().getStringExtra("campTeamImg");
        campTeamTitle = getIntent().getStringExtra("campTeamTitle");
        // listRoomType is passed on unchanged to the next screen through the same extra name.
        listRoomType = (ArrayList<CampRoomTypeData>) getIntent().getSerializableExtra("listRoomType");
        CampTeam_Type = getIntent().getIntExtra("CampTeam_Type", 1);
        CampTeam_Days = getIntent().getIntExtra("CampTeam_Days", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_camp_order_layout;
    }

    @Override
    protected void initView(View contentView) {
        if (CampTeam_Type == 1) {
            setTitle("请选择到达时间和离开时间");
        } else if (CampTeam_Type == 2) {
            setTitle("请选择到达时间");
        }
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();
        ll_people = (LinearLayout) contentView.findViewById(R.id.ll_people);
        datePicker = (DatePicker) contentView.findViewById(R.id.dp);
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added before the picker is opened on the current
        // month.
        datePicker.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
        if (CampTeam_Type == 1) {
            datePicker.setMode(DPMode.MULTIPLE);
            datePicker.getMonthView().setOnDateSelectedListener(new MonthView.OnClickDateSelectedListener() {
                @Override
                public void onDateSelected(List<String> date) {
                    if (CampTeam_Type == 1) {
                        // The price is computed only when exactly two dates are selected. Any
                        // other selection sets days to 0 and shows a price of ￥0.0.
                        if (date != null && date.size() == 2) {
                            String time1 = date.get(0);
                            String time2 = date.get(1);
                            String timeCome, timeLeave;
                            // A result of 1 from DateStrCompare swaps the two strings. Any other
                            // result keeps them in selection order, so timeCome and timeLeave do
                            // not depend on which date was tapped first.
                            if (DateUtil.DateStrCompare("yyyy-MM-dd", time1, time2) == 1) {
                                timeCome = time2;
                                timeLeave = time1;
                            } else {
                                timeCome = time1;
                                timeLeave = time2;
                            }
                            // This overwrites the CampTeam_Days read from the intent, and bt_buy
                            // later uses the overwritten value. With the default counts of 1 adult
                            // and 0 children, the shown price is parentPrice times days. For
                            // example, 3 days at 100 gives ￥300.0.
                            CampTeam_Days = (int) DateUtil.getDateCount(timeLeave, timeCome);
                            tv_price_bottom.setText("￥" + ((parentPrice * parentCount + childPrice * childCount) * CampTeam_Days));
                        } else {
                            CampTeam_Days = 0;
                            tv_price_bottom.setText("￥" + ((parentPrice * parentCount + childPrice * childCount) * CampTeam_Days));
                        }
                    } else if (CampTeam_Type == 2) {

                    }
                }
            });
        } else if (CampTeam_Type == 2) {
            datePicker.setMode(DPMode.SINGLE);
            // In type 2 the picked date string is only stored. The leave date is worked out later
            // in onClick by parsing this string with the pattern yyyy-M-d.
            datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                @Override
                public void onDatePicked(String date) {
                    xianludate = date;
                }
            });
        }
        bt_buy = (UIRippleButton) contentView.findViewById(R.id.bt_buy);
        bt_buy.setOnClickListener(this);
        tv_count_bottom = (TextView) contentView.findViewById(R.id.tv_count_bottom);
        tv_price_bottom = (TextView) contentView.findViewById(R.id.tv_price_bottom);
        tv_unit = (TextView) contentView.findViewById(R.id.tv_unit);
        tv_count1 = (TextView) contentView.findViewById(R.id.tv_count1);
        tv_count2 = (TextView) contentView.findViewById(R.id.tv_count2);
        ib_minus1 = (ImageButton) contentView.findViewById(R.id.ib_minus1);
        ib_add1 = (ImageButton) contentView.findViewById(R.id.ib_add1);
        ib_minus2 = (ImageButton) contentView.findViewById(R.id.ib_minus2);
        ib_add2 = (ImageButton) contentView.findViewById(R.id.ib_add2);
        ib_minus1.setOnClickListener(this);
        ib_add1.setOnClickListener(this);
        ib_minus2.setOnClickListener(this);
        ib_add2.setOnClickListener(this);

        if (CampTeam_Type == 1) {
            ll_people.setVisibility(View.GONE);
            tv_count_bottom.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            // Before any selection, the type 1 price uses the days from the intent, which default
            // to 1.
            tv_price_bottom.setText("￥" + parentPrice * CampTeam_Days);
        } else if (CampTeam_Type == 2) {
            ll_people.setVisibility(View.VISIBLE);
            tv_count_bottom.setVisibility(View.VISIBLE);
            tv_unit.setVisibility(View.VISIBLE);
            // Starts from parentCount 1 and childCount 0, so the first price shown is parentPrice
            // alone.
            tv_price_bottom.setText("￥" + (parentPrice * parentCount + childPrice * childCount));
        }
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
            case R.id.bt_buy:
                if (CampTeam_Type == 1) {
                    // The selection is read from the picker again here, but CampTeam_Days still
                    // holds whatever value the date listener last set.
                    List<String> selectDate = datePicker.getSelectDate();
                    if (selectDate != null && selectDate.size() == 2) {
                        String time1 = selectDate.get(0);
                        String time2 = selectDate.get(1);
                        String timeCome, timeLeave;
                        if (DateUtil.DateStrCompare("yyyy-MM-dd", time1, time2) == 1) {
                            timeCome = time2;
                            timeLeave = time1;
                        } else {
                            timeCome = time1;
                            timeLeave = time2;
                        }
                        // The type 1 total ignores the adult and child counts and multiplies the
                        // adult price by the number of days only.
                        float totalPrice=parentPrice * CampTeam_Days;
                        Intent intent = new Intent(this, CampRealSubmitOrderActivity.class);
                        intent.putExtra("totalPrice", totalPrice);
                        intent.putExtra("childCount", childCount);
                        intent.putExtra("parentPrice", parentPrice);
                        intent.putExtra("childPrice", childPrice);
                        intent.putExtra("parentCount", parentCount);
                        intent.putExtra("timeCome", timeCome);
                        intent.putExtra("timeLeave", timeLeave);
                        intent.putExtra("teamId", teamId);
                        intent.putExtra("campTeamImg", campTeamImg);
                        intent.putExtra("campTeamTitle", campTeamTitle);
                        intent.putExtra("listRoomType", listRoomType);
                        intent.putExtra("CampTeam_Type", CampTeam_Type);
                        intent.putExtra("CampTeam_Days", CampTeam_Days);
                        startActivity(intent);
                    } else {
                        MainApp.theApp.mToastor.showToast("请选择到到达时间和离开时间");
                    }
                } else if (CampTeam_Type == 2) {
                    // Until onDatePicked has stored a date, the toast is shown and no screen is
                    // opened.
                    if (!StrUtil.isEmpty(xianludate)) {
                        // Parsing and formatting use the same pattern, so the leave date comes
                        // back without zero padding. Calendar.add carries the extra days over
                        // month and year ends.
                        SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyy-M-d");
                        String xianluLeaveDate="";
                        try {
                            Date comeDate = mSimpleDateFormat.parse(xianludate);
                            Calendar comeCal = Calendar.getInstance();
                            comeCal.setTime(comeDate);
                            comeCal.add(Calendar.DATE, CampTeam_Days);
                            xianluLeaveDate = mSimpleDateFormat.format(comeCal.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The type 2 total covers the head counts only and is not multiplied by
                        // CampTeam_Days.
                        float totalPrice=parentPrice * parentCount + childPrice * childCount;
                        Intent intent = new Intent(this, CampSubmitOrderActivity.class);
                        intent.putExtra("totalPrice", totalPrice);
                        intent.putExtra("childCount", childCount);
                        intent.putExtra("parentPrice", parentPrice);
                        intent.putExtra("childPrice", childPrice);
                        intent.putExtra("parentCount", parentCount);
                        intent.putExtra("timeCome", xianludate);
                        intent.putExtra("timeLeave", xianluLeaveDate);
                        intent.putExtra("teamId", teamId);
                        intent.putExtra("campTeamImg", campTeamImg);
                        intent.putExtra("campTeamTitle", campTeamTitle);
                        intent.putExtra("listRoomType", listRoomType);
                        intent.putExtra("CampTeam_Type", CampTeam_Type);
                        intent.putExtra("CampTeam_Days", CampTeam_Days);
                        startActivity(intent);
                    } else {
                        MainApp.theApp.mToastor.showToast("请选择到到达时间");
                    }
                }
                break;
            case R.id.ib_minus1:
                // An empty counter is reset to one adult. Otherwise the label is parsed and
                // lowered by one, but never below 1.
                if (StrUtil.isEmpty(tv_count1.getText().toString())) {
                    parentCount = 1;
                    tv_count1.setText(parentCount + "");
                    // The bottom count mirrors only the adult count. The child buttons leave it
                    // unchanged.
                    tv_count_bottom.setText(parentCount + "");
                    tv_price_bottom.setText("￥" + (parentPrice * parentCount + childPrice * childCount));
                } else {

                    parentCount = Integer.parseInt(tv_count1.getText().toString().trim());
                    if (parentCount > 1) {
                        parentCount = parentCount - 1;
                    } else {
                        parentCount = 1;
                    }
                    tv_count1.setText(parentCount + "");
                    tv_count_bottom.setText(parentCount + "");
                    tv_price_bottom.setText("￥" + (parentPrice * parentCount + childPrice * childCount));
                }

                break;
            case R.id.ib_add1:
                // Unlike minus, plus has no empty-text branch and no upper limit. Integer.parseInt
                // needs the trimmed label to be a whole number.
                parentCount = Integer.parseInt(tv_count1.getText().toString().trim());
                parentCount = parentCount + 1;
                tv_count1.setText(parentCount + "");
                tv_count_bottom.setText(parentCount + "");
                tv_price_bottom.setText("￥" + (parentPrice * parentCount + childPrice * childCount));
                break;
            case R.id.ib_minus2:
                // The child counter follows the same pattern as the adult one, but its floor is 0.
                if (StrUtil.isEmpty(tv_count2.getText().toString())) {
                    childCount = 0;
                    tv_count2.setText(childCount + "");
                    tv_price_bottom.setText("￥" + (parentPrice * parentCount + childPrice * childCount));
                } else {
                    childCount = Integer.parseInt(tv_count2.getText().toString().trim());
                    if (childCount > 0) {
                        childCount = childCount - 1;
                    } else {
                        childCount = 0;
                    }
                    tv_count2.setText(childCount + "");
                    tv_price_bottom.setText("￥" + (parentPrice * parentCount + childPrice * childCount));
                }
                break;
            case R.id.ib_add2:
                // The child count is read back from its label before being raised by one, so the
                // label, not the field, is the source of the count.
                childCount = Integer.parseInt(tv_count2.getText().toString().trim());
                childCount = childCount + 1;
                tv_count2.setText(childCount + "");
                tv_price_bottom.setText("￥" + (parentPrice * parentCount + childPrice * childCount));
                break;
            case R.id.iv_left:
                // The left title-bar button closes this screen.
                finish();
                break;
            default:
                break;
        }
    }

    private ImageButton ib_minus1;
    private ImageButton ib_add1;
    private ImageButton ib_minus2;
    private ImageButton ib_add2;
    private TextView tv_count1;
    private TextView tv_count2;
    private TextView tv_count_bottom;
    private TextView tv_price_bottom;
    private TextView tv_unit;

    private float childPrice;
    private float parentPrice;
    /**
     * These starting values match the floors enforced by the minus buttons: 0 children and 1
     * adult.
     */
    private int childCount = 0;
    private int parentCount = 1;

    private int teamId;
    private String campTeamImg;
    private String campTeamTitle;
    private UIRippleButton bt_buy;

    private int CampTeam_Type;
    /**
     * Starts as the stay length from the intent. In type 1 the date listener replaces it with the
     * selected range, while type 2 adds it to the start date.
     */
    private int CampTeam_Days;
    private LinearLayout ll_people;
    private ArrayList<CampRoomTypeData> listRoomType;
    private DatePicker datePicker;
    /**
     * Holds the date string from the type 2 single-date picker. It stays unset until a date is
     * picked.
     */
    private String xianludate;

}
