/*
 * Binds camp order rows and maps each order status code to a status label and to which of two
 * buttons show, with what text. The right button acts on the status read at click time: 1 opens
 * payment, 4 opens the review screen, and 3 asks for confirmation and then calls sureOrder. The
 * left button always asks before calling delOrder. Both dialogs share one field, and both pass the
 * row position to an OnDelOrderListener the host sets. The adapter leaves deleting or updating
 * orders to that listener.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampDetailActivity;
import com.belvetor.zhj.tourapp.activity.CommentActivity;
import com.belvetor.zhj.tourapp.activity.ProductCampPayActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.MyCampOrder;

import java.util.List;

public class CampOrderAdapter extends BaseRecyclerAdapter<MyCampOrder> {
    /**
     * When this is null, confirmed deletes and confirmations reach no handler.
     */
    private OnDelOrderListener listener;


    public CampOrderAdapter(RecyclerView v, List<MyCampOrder> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    /**
     * The delete and confirm dialogs both use this field, so it refers only to the one shown last.
     */
    private MaterialDialog delDialog;

    /**
     * The position is captured so the callback reports the row whose left button was tapped.
     */
    private void initDeldialog(final int position) {
        delDialog = new MaterialDialog.Builder(cxt)
                .title("温馨提示")
                .content("是否删除订单？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (listener != null) {
                            // Only the position is reported; removing the order is up to the
                            // listener.
                            listener.delOrder(position);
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

    /**
     * Built the same way as the delete dialog but calls sureOrder, for orders waiting to be used.
     */
    private void initSuredialog(final int position) {
        delDialog = new MaterialDialog.Builder(cxt)
                .title("温馨提示")
                .content("是否确认订单？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (listener != null) {
                            listener.sureOrder(position);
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

    public void setOnDelOrderListener(OnDelOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position of the tapped row.
     */
    public interface OnDelOrderListener {
        void delOrder(int i);

        void sureOrder(int i);

    }


    @Override
    public void convert(RecyclerHolder holder, final MyCampOrder item, final int position, boolean isScrolling) {
        ImageView iv = holder.getView(R.id.iv);

        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tv_order_price = holder.getView(R.id.tv_order_price);
        TextView tv_detail = holder.getView(R.id.tv_detail);
        final TextView tv_title = holder.getView(R.id.tv_title);
        final TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_price = holder.getView(R.id.tv_price);
        final Button tv_left = holder.getView(R.id.tv_left);
        final Button tv_right = holder.getView(R.id.tv_right);
        GlideImageLoader.setImageViewByUrl(cxt, item.getCampTeam_Icon(), iv);
        // The total is prefixed with the yen/yuan sign, for example 128 shows as "￥128".
        tv_order_price.setText("￥" + item.getCampOrder_TotalPrice());
        tv_title.setText(item.getCampTeam_Title());
        tv_detail.setText("营地详情");
        // Type 1 orders hide the head count. Type 2 show adults and children, for example 2 and 1
        // give "成人：2 儿童：1".
        if (item.getCampTeam_Type() == 1) {
            tv_count.setVisibility(View.GONE);
        } else if (item.getCampTeam_Type() == 2) {
            tv_count.setText("成人：" + item.getCampOrder_AdultCount() + " 儿童：" + item.getCampOrder_ChildrenCount());
            tv_count.setVisibility(View.VISIBLE);
        }
        // The price view shows the stay as arrive date "至" leave date.
        tv_price.setText(item.getCampOrder_ArriveDate() + "至" + item.getCampOrder_LeaveDate());
        // Status 1 (unpaid) shows delete on the left and pay on the right.
        if (item.getCampOrder_Status() == 1) {//未支付
            tv_state.setText("未付款");
            tv_left.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            tv_left.setText("删除");
            tv_right.setText("去付款");
        } else if (item.getCampOrder_Status() == 2) {
            tv_state.setText("已付款");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            tv_left.setText("删除");
            tv_right.setText("去付款");
        } else if (item.getCampOrder_Status() == 4) {
            tv_state.setText("已完成");
            tv_left.setVisibility(View.VISIBLE);
            if ("Y".equals(item.getCampOrder_IsComments())) {//已评论
                tv_right.setVisibility(View.GONE);
            } else if ("N".equals(item.getCampOrder_IsComments())) {//未评论
                tv_right.setVisibility(View.VISIBLE);
            }
            tv_left.setText("删除");
            tv_right.setText("去评价");
        } else if (item.getCampOrder_Status() == 3) {//核销后待消费
            tv_state.setText("待消费");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);

            tv_right.setText("确认消费");
        } else if (item.getCampOrder_Status() == 5) {//申请退款
            tv_state.setText("待退款");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if (item.getCampOrder_Status() == 6) {//退款成功
            tv_state.setText("已退款");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if (item.getCampOrder_Status() == 7) {//已取消
            tv_state.setText("已取消");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        }

        // Opens the camp detail screen for the order's camp, passing its id and icon.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //营地详情
                Intent intent = new Intent(cxt, CampDetailActivity.class);
                intent.putExtra("campTeamId", item.getCampOrder_CampTeam_Id());
                intent.putExtra("campTeamImg", item.getCampTeam_Icon());
                cxt.startActivity(intent);

            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time, and each branch matches the label set
                // during binding.
                if (item.getCampOrder_Status() == 4) {//已完成
                    Intent intent = new Intent(cxt, CommentActivity.class);
                    // commentsClass, the camp id, the order number and the row position are passed
                    // to the comment screen.
                    intent.putExtra("commentsClass", 1);
                    intent.putExtra("teamId", item.getCampOrder_CampTeam_Id());
                    intent.putExtra("orderNo", item.getCampOrder_OrderNo());
                    intent.putExtra("position", position);
                    cxt.startActivity(intent);
                } else if (item.getCampOrder_Status() == 1) {//未支付
                    // The payment screen gets the order number, price, head counts, camp data,
                    // dates, type and row position, so it can show the order without loading it
                    // again.
                    Intent intent = new Intent(cxt, ProductCampPayActivity.class);
                    intent.putExtra("totalPrice", item.getCampOrder_TotalPrice());
                    intent.putExtra("orderNo", item.getCampOrder_OrderNo());
                    intent.putExtra("childCount", item.getCampOrder_ChildrenCount());
                    intent.putExtra("parentCount", item.getCampOrder_AdultCount());
                    intent.putExtra("teamId", item.getCampOrder_CampTeam_Id());
                    intent.putExtra("campTeamImg", item.getCampTeam_Icon());
                    intent.putExtra("campTeamTitle", item.getCampTeam_Title());
                    intent.putExtra("timeCome", item.getCampOrder_ArriveDate());
                    intent.putExtra("timeLeave", item.getCampOrder_LeaveDate());
                    intent.putExtra("position", position);
                    intent.putExtra("CampTeam_Type", item.getCampTeam_Type());
                    cxt.startActivity(intent);
                } else if (item.getCampOrder_Status() == 3) {//核销后待消费
                    // Consumption is confirmed only after the dialog's positive button, which then
                    // calls sureOrder.
                    initSuredialog(position);
                }
            }
        });
        // Every tap asks before deleting; the button is visible only for statuses 1 and 4.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDeldialog(position);
            }
        });

    }
}
