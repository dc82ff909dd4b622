/*
 * Shows an address form with name, phone, located address and door-number fields and sends it to
 * API.ADDUSERADDRESS. If the intent carries an AddressBean under "address", the form is prefilled
 * and that record's id is sent. Otherwise the id stays 0. onClick checks the four fields in order,
 * stops at the first empty one with a prompt, and then builds an AddAddressJson for addAddress.
 * JSONDataParse hands the reply to mHandler, which closes the screen on success and shows the
 * server message in every case.
 */
package com.belvetor.zhj.tourapp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.AddressBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.common.JSONDataParse;
import com.belvetor.zhj.tourapp.jsonparams.AddAddressJson;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;
import com.belvetor.zhj.tourapp.utils.FastJsonTools;

public class CreateAddressActivity extends BaseActivity {

    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;
    private EditText et_detail;
    private Button bt_save;
    private String name, phone, address_detail, address_other;
    /**
     * Stays 0 unless an existing address was passed in; it is sent as the record id in both cases.
     */
    private int addressId = 0;
    /**
     * Null when the screen is opened without the "address" extra.
     */
    private AddressBean address;

    @Override
    protected void onBeforeSetContentLayout() {
        address = (AddressBean) getIntent().getSerializableExtra("address");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_create_address_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("新建地址");
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();
        progressBar = new MaterialDialog.Builder(this)
                .title("")
                .content("正在加载中...")
                .progress(true, 0)
                .build();
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_address = (EditText) view.findViewById(R.id.et_address);
        et_detail = (EditText) view.findViewById(R.id.et_detail);
        bt_save = (Button) view.findViewById(R.id.bt_save);
        // Routes the save button to this activity's onClick.
        bt_save.setOnClickListener(this);

        // Prefills the fields so an edit starts from the stored values.
        if (address != null) {
            addressId = address.getUserAddress_Id();
            et_name.setText(address.getUserAddress_Name());
            et_phone.setText(address.getUserAddress_Phone());
            et_address.setText(address.getUserAddress_Positioning());
            et_detail.setText(address.getUserAddress_AddDetail());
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
            case R.id.bt_save:
                name = et_name.getText().toString();
                // Fields are checked in screen order and only the first empty one is reported;
                // nothing is sent until all four have text.
                if (StrUtil.isEmpty(name)) {
                    MainApp.theApp.mToastor.showToast("请输入收货人姓名");
                    return;
                }
                phone = et_phone.getText().toString();
                if (StrUtil.isEmpty(phone)) {
                    MainApp.theApp.mToastor.showToast("请输入收货人电话");
                    return;
                }
                address_detail = et_address.getText().toString();
                if (StrUtil.isEmpty(address_detail)) {
                    MainApp.theApp.mToastor.showToast("请输入收货地址");
                    return;
                }
                address_other = et_detail.getText().toString();
                if (StrUtil.isEmpty(address_other)) {
                    MainApp.theApp.mToastor.showToast("请输入门牌号");
                    return;
                }
                // Built fresh on each save, so no values carry over from an earlier attempt.
                AddAddressJson bean = new AddAddressJson();
                bean.setAddress_Id(addressId);
                bean.setName(name);
                bean.setPhone(phone);
                bean.setPositioning(address_detail);
                bean.setAddDetail(address_other);
                // The user id comes from the application object, not from the form.
                bean.setUserid(MainApp.theApp.userId);
                addAddress(bean);
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    private MaterialDialog progressBar;

    private void addAddress(AddAddressJson bean) {
        RequestParams params = new RequestParams(this);
        String param = FastJsonTools.toJson(bean);
        // The bean is sent as one JSON string in the form field "param".
        params.put("param", param);
        HttpRequest.post(API.ADDUSERADDRESS, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // JSONDataParse hands the outcome to mHandler as a Message.
                JSONDataParse.parseSuccess(mHandler, jsonObject);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures go only to the base callback's handling.
                super.onFailure(errorCode, msg);
            }
        });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is dismissed before the result is checked, so it closes on every reply.
            progressBar.dismiss();
            if (msg != null) {
                // arg1 of 0 marks success and closes the form; other values leave it open for
                // correction.
                if (msg.arg1 == 0) {
                    finish();
                }
                // Runs on success and failure alike, so msg.obj must be a String in both cases.
                MainApp.theApp.mToastor.showToast((String) msg.obj);
            }
            return false;
        }
    });
}
