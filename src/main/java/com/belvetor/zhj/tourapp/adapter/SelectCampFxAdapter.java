/*
 * Binds each CampRoomParam to a row with a room type label and three input fields, writing
 * whatever the user types straight back into that row's item. Tapping the room type passes the row
 * position to OnSelectFxListener. bind and Field tie each EditText to one setter of the current
 * item and swap watchers when a row view is reused.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.CampRoomParam;

import java.util.List;

/**
 * 提交订单页的房间列表：每行选择房型，并填写入住人、联系电话和车牌号
 */
public class SelectCampFxAdapter extends BaseCommonAdapter<CampRoomParam> {

    /**
     * Optional; room type taps are ignored while it is null.
     */
    private SelectCampFxAdapter.OnSelectFxListener listener;

    public SelectCampFxAdapter(Context context, List<CampRoomParam> mDatas) {
        super(context, mDatas, R.layout.list_item_select_camp_fx);
    }

    @Override
    public void convert(ViewHolder helper, final CampRoomParam item, final int position) {
        TextView tv_fx = helper.getView(R.id.tv_fx);
        // A null or empty room name shows a prompt instead.
        tv_fx.setText(TextUtils.isEmpty(item.getRoomName()) ? "请选择房型" : item.getRoomName());
        tv_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        });
        // Each anonymous Field captures this row's item, so typed text reaches the right object.
        bind(helper.getView(R.id.et_name), item.getOrderRoomInfo_Name(), new Field() {
            void set(String s) { item.setOrderRoomInfo_Name(s); }
        });
        bind(helper.getView(R.id.et_mobile), item.getOrderRoomInfo_Mobile(), new Field() {
            void set(String s) { item.setOrderRoomInfo_Mobile(s); }
        });
        bind(helper.getView(R.id.et_car), item.getOrderRoomInfo_CarNo(), new Field() {
            void set(String s) { item.setOrderRoomInfo_CarNo(s); }
        });
    }

    /** 输入框写回当前行；复用的输入框先去掉上一行的监听 */
    private void bind(EditText et, String value, Field field) {
        // The tag holds the watcher added for the row this EditText showed before. It is removed
        // first; otherwise the setText below would fire it and write this row's value into that
        // other row's item.
        if (et.getTag() != null) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        // setText runs before the new watcher is added, so filling in the stored value does not
        // call the setter again.
        et.setText(value);
        et.addTextChangedListener(field);
        et.setTag(field);
    }

    /**
     * Only afterTextChanged does anything: it passes the whole current text to set.
     */
    private abstract static class Field implements TextWatcher {
        abstract void set(String s);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            set(s.toString());
        }
    }

    public void setOnSelectFxListener(SelectCampFxAdapter.OnSelectFxListener listener) {
        this.listener = listener;
    }

    public interface OnSelectFxListener {
        void onSelect(int position);
    }
}
