/*
 * Renders the user's product orders and drives the actions available on each one. convert fills
 * the order row, then uses MallOrder_Status to choose which of the two buttons are visible and
 * what the right one does: open payment, open commenting, or ask for receipt confirmation. Delete
 * and confirm actions go through a confirmation dialog, which reports the row position to an
 * OnDelOrderListener registered with setOnDelOrderListener. The adapter itself removes nothing
 * from its list.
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
import com.belvetor.zhj.tourapp.activity.CommentActivity;
import com.belvetor.zhj.tourapp.activity.ProductDetailActivity;
import com.belvetor.zhj.tourapp.activity.ProductPayActivity;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.MyProductOrder;

import java.util.List;

public class ProductOrderAdapter extends BaseRecyclerAdapter<MyProductOrder> {

    /**
     * Holds the most recently built confirmation dialog, from either the delete path or the
     * confirm path. The button callbacks dismiss through this field, not through their dialog
     * argument.
     */
    private MaterialDialog delDialog;
    /**
     * Receives delete and confirm requests. While it is null, the positive button of either dialog
     * calls no listener.
     */
    private OnDelOrderListener listener;

    public ProductOrderAdapter(RecyclerView v, List<MyProductOrder> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    /**
     * Builds and immediately shows a delete prompt for the order at position. Confirming hands
     * position to listener.delOrder, and cancelling only dismisses. position is the adapter
     * position captured when the row was bound.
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
                        if (listener != null){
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
     * Same dialog shape as initDeldialog, but the positive button calls
     * listener.sureOrder(position). It is reached only from the right button of orders in status 3
     * or 4.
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
                        if (listener != null){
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

    /**
     * Fills the order row, then sets the status-dependent buttons and the click handlers. Holders
     * are recycled, so button visibility is reassigned on each bind for every handled status.
     */
    @Override
    public void convert(RecyclerHolder holder, final MyProductOrder item, final int position, boolean isScrolling) {
        ImageView iv = holder.getView(R.id.iv);
        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tv_order_price = holder.getView(R.id.tv_order_price);
        TextView tv_detail = holder.getView(R.id.tv_detail);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_price = holder.getView(R.id.tv_price);
        final Button tv_left = holder.getView(R.id.tv_left);
        final Button tv_right = holder.getView(R.id.tv_right);
        GlideImageLoader.setImageViewByUrl(cxt,item.getMallTeam_Icon(),iv);
        // Total and unit price both carry the currency sign prefix, and the count carries a label.
        // Each value is concatenated as the getter returns it.
        tv_order_price.setText("￥"+item.getMallOrder_TotalPrice());
        tv_title.setText(item.getMallTeam_Title());
        tv_detail.setText("商品详情");
        tv_count.setText("数量："+item.getMallOrder_BuyCount());
        tv_price.setText("单价："+"￥"+item.getMallTeam_NowPrice());

        // Status to button mapping: 1 shows both buttons (delete, pay); 2 hides both; 3 and 4 hide
        // delete and show receipt confirmation; 5 shows delete, and shows the comment button only
        // when IsComments is "N"; 6, 7 and 8 hide both. A status outside 1 to 8 changes neither
        // the state label nor either button.
        if (item.getMallOrder_Status() == 1){
            tv_state.setText("未付款");
            tv_left.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            tv_left.setText("删除");
            tv_right.setText("去付款");
        } else if (item.getMallOrder_Status() == 2){
            tv_state.setText("已付款");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            tv_left.setText("删除");
            tv_right.setText("去付款");
        } else if (item.getMallOrder_Status() == 5){
            tv_state.setText("已完成");
            tv_left.setVisibility(View.VISIBLE);
            // Calling equals on the constant tolerates a null IsComments. "Y" hides the comment
            // button and "N" shows it. Any other value, null included, leaves its visibility as it
            // was.
            if (("Y").equals(item.getMallOrder_IsComments())){
                tv_right.setVisibility(View.GONE);
            } else if (("N").equals(item.getMallOrder_IsComments())){
                tv_right.setVisibility(View.VISIBLE);
            }
            tv_left.setText("删除");
            tv_right.setText("去评价");
        } else if (item.getMallOrder_Status() == 3 || item.getMallOrder_Status() == 4){
            tv_state.setText("待收货");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("确认收货");
        } else if (item.getMallOrder_Status() == 6){
            tv_state.setText("待退款");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if (item.getMallOrder_Status() == 7){
            tv_state.setText("已退款");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else if (item.getMallOrder_Status() == 8){
            tv_state.setText("已取消");
            tv_left.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        }


        // Opens ProductDetailActivity for the ordered product, passing its id under mallTeamId.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cxt, ProductDetailActivity.class);
                intent.putExtra("mallTeamId",item.getMallOrder_MallTeam_Id());
                cxt.startActivity(intent);
            }
        });
        // The right button's action is chosen from the status at click time, matching the mapping
        // above. 5 opens CommentActivity. 1 opens ProductPayActivity with the order number, total,
        // product fields, buy count and row position. 3 or 4 shows the confirm dialog. Any other
        // status does nothing.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getMallOrder_Status() == 5){
                    Intent intent = new Intent(cxt,CommentActivity.class);
                    intent.putExtra("commentsClass",2);
                    intent.putExtra("teamId",item.getMallOrder_MallTeam_Id());
                    intent.putExtra("orderNo",item.getMallOrder_OrderNo());
                    intent.putExtra("position", position);
                    cxt.startActivity(intent);
                }else if (item.getMallOrder_Status() == 1){
                    Intent intent = new Intent(cxt,ProductPayActivity.class);
                    intent.putExtra("orderNo",item.getMallOrder_OrderNo());
                    intent.putExtra("orderPrice",item.getMallOrder_TotalPrice());
                    intent.putExtra("MallTeam_Id",item.getMallOrder_MallTeam_Id());
                    intent.putExtra("MallTeam_Icon",item.getMallTeam_Icon());
                    intent.putExtra("MallTeam_Title",item.getMallTeam_Title());
                    intent.putExtra("MallTeam_NowPrice",item.getMallTeam_NowPrice());
                    intent.putExtra("payCount",item.getMallOrder_BuyCount());
                    intent.putExtra("position", position);
                    cxt.startActivity(intent);
                }else if(item.getMallOrder_Status() == 3 || item.getMallOrder_Status() == 4){
                    initSuredialog(position);
                }
            }
        });
        // The left button always opens the delete prompt, whatever the order's status.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDeldialog(position);
            }
        });
    }

    /**
     * Replaces any previous listener; only one is held at a time.
     */
    public void setOnDelOrderListener(OnDelOrderListener listener){
        this.listener = listener;
    }
    /**
     * Callback for the two confirmed actions. Both receive the adapter position of the row, and
     * any change to the list is left to the implementer.
     */
    public interface OnDelOrderListener {
        void delOrder(int position);
        void sureOrder(int position);
    }
}
