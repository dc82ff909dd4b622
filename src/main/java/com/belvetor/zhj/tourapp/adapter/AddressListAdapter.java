/*
 * Binds each address row to its contact name, phone and full address, plus an icon that marks the
 * default address. Tapping a non-default icon, or confirming the delete dialog, passes the row
 * position to an OnButtonClickListener the host sets. The adapter never changes its own data. Edit
 * opens CreateAddressActivity with the bean attached. Delete first shows a confirmation dialog
 * kept in a field, so its button callbacks can dismiss it.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CreateAddressActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.AddressBean;

import java.util.List;

public class AddressListAdapter extends BaseRecyclerAdapter<AddressBean> {
    /**
     * When this is null, default and delete taps reach no handler.
     */
    private OnButtonClickListener listener;


    public AddressListAdapter(RecyclerView v, List<AddressBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    /**
     * Holds only the most recently shown delete dialog; each delete tap builds a new one.
     */
    private MaterialDialog delDialog;

    /**
     * The position is captured when the dialog is built. The listener therefore gets the row that
     * was tapped, not whichever row is bound later.
     */
    private void initDeldialog(final int position) {
        delDialog = new MaterialDialog.Builder(cxt)
                .title("温馨提示")
                .content("是否删除地址？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (listener != null) {
                            // Removing the address is left to the listener; the list changes only
                            // if the host updates it.
                            listener.delAddress(position);
                            delDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        delDialog.dismiss();
                    }
                })
                .show();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position of the row that was tapped.
     */
    public interface OnButtonClickListener {
        void delAddress(int i);

        void setDefault(int i);

    }

    @Override
    public void convert(RecyclerHolder holder, final AddressBean item, final int position, boolean isScrolling) {
        final TextView tv_name = holder.getView(R.id.tv_name);
        final TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_address = holder.getView(R.id.tv_address);
        final TextView tv_delete = holder.getView(R.id.tv_delete);
        final TextView tv_edit = holder.getView(R.id.tv_edit);
        final ImageView iv_set = holder.getView(R.id.iv_set);
        tv_name.setText(item.getUserAddress_Name());
        tv_phone.setText(item.getUserAddress_Phone());
        // Location and detail are joined with no separator between them.
        tv_address.setText(item.getUserAddress_Positioning() + item.getUserAddress_AddDetail());
        // "Y" marks the default address with the selected icon; "N" shows the unselected one.
        if ("Y".equals(item.getUserAddress_State())) {
            iv_set.setImageResource(R.mipmap.icon_select);
        } else if ("N".equals(item.getUserAddress_State())) {
            iv_set.setImageResource(R.mipmap.icon_unselect);
        }
        iv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only a row in state "N" forwards the tap, so tapping the current default
                    // does nothing.
                    if ("N".equals(item.getUserAddress_State()))
                        listener.setDefault(position);
                }
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cxt, CreateAddressActivity.class);
                // The whole bean travels as the "address" extra, so this putExtra overload needs
                // AddressBean to be Serializable or Parcelable.
                intent.putExtra("address", item);
                cxt.startActivity(intent);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDeldialog(position);
            }
        });

    }
}
