/*
 * Binds one comment per RecyclerView row: body text, display name, relative time, avatar, star
 * rating and an optional grid of attached pictures. convert reads a CommentBean and fills views
 * fetched through the RecyclerHolder. When the bean has image URLs, it sizes the grid's parent
 * LinearLayout by picture count and hands the list to the inner ImgAdapter, which builds one
 * ImageView per URL and loads it through PicassoImageLoader. Row and cell sizes are derived from
 * MainApp.theApp.width on every bind.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;
import com.belvetor.zhj.mylibrary.views.MyGridView;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.CommentBean;

import java.util.List;

public class CommentListAdapter extends BaseRecyclerAdapter<CommentBean> {
    /**
     * Built once from the base class context; the inner ImgAdapter inflates every picture cell
     * with it.
     */
    private LayoutInflater mInflater;

    public CommentListAdapter(RecyclerView v, List<CommentBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
        mInflater = LayoutInflater.from(cxt);
    }

    @SuppressLint("NewApi")
    @Override
    public void convert(RecyclerHolder holder, final CommentBean item, final int position, boolean isScrolling) {
        LinearLayout ll_gv = holder.getView(R.id.ll_gv);
        RoundImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        RatingBar rb_score = holder.getView(R.id.rb_score);
        ExpandableTextView expand_text_view = holder.getView(R.id.expand_text_view);
        expand_text_view.setText(item.getComments_Content());

        // The comment's own user name takes priority, and getUser_Name is used only when StrUtil
        // reports it empty. The avatar below follows the same rule, with getComments_User_Advatar
        // ahead of getUser_Avatar.
        if (StrUtil.isEmpty(item.getComments_User_Name())) {
            tv_name.setText(item.getUser_Name());
        } else {
            tv_name.setText(item.getComments_User_Name());
        }
        tv_time.setText(DateUtil.getTimeInterval(item.getComments_CreateTime()));
        if (StrUtil.isEmpty(item.getComments_User_Advatar()))
            PicassoImageLoader.setImageViewByUrl(cxt, item.getUser_Avatar(), iv_photo);
        else
            PicassoImageLoader.setImageViewByUrl(cxt, item.getComments_User_Advatar(), iv_photo);

        rb_score.setRating(item.getComments_Score());
        MyGridView gv_pic = holder.getView(R.id.gv_pic);
        // A null or empty list sets the grid to GONE so it takes no space; any count above zero
        // shows it.
        if (item.getListImgUrl() != null && item.getListImgUrl().size() > 0) {
            gv_pic.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams ll_lp;
            // Picture count picks the grid shape: 1 gives one column, 4 gives a 2×2 block, and
            // every other count uses three columns. Example: if theApp.width is 1080 and
            // px2dip(cxt, 120) returns 40, the one- and four-picture cases give (1040 / 3.0 * 2) =
            // 693 after the cast, and the default case uses the full 1040.
            if (item.getListImgUrl().size() == 1) {
                gv_pic.setNumColumns(1);
                int w = (int) ((MainApp.theApp.width - ViewUtil.px2dip(cxt, 120)) / 3.0F * 2.0F);
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else if (item.getListImgUrl().size() == 4) {
                gv_pic.setNumColumns(2);
                int w = (int) ((MainApp.theApp.width - ViewUtil.px2dip(cxt, 120)) / 3.0F * 2.0F);
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                gv_pic.setNumColumns(3);
                int w = (int) (MainApp.theApp.width - ViewUtil.px2dip(cxt, 120));
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The width is applied to ll_gv, the grid's parent. Height stays WRAP_CONTENT so the
            // grid grows with its rows.
            ll_gv.setLayoutParams(ll_lp);
            gv_pic.setHorizontalSpacing((int) ViewUtil.px2dip(cxt, 30));
            gv_pic.setVerticalSpacing((int) ViewUtil.px2dip(cxt, 30));
            // A new ImgAdapter is made on every bind, so a recycled row shows only this item's
            // pictures. It keeps a reference to the bean's list.
            final ImgAdapter adapter = new ImgAdapter(item.getListImgUrl());
            gv_pic.setAdapter(adapter);
            gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
            adapter.notifyDataSetChanged();
        } else {
            gv_pic.setVisibility(View.GONE);
        }
    }


    /**
     * Inner, non-static adapter, so it reads the outer adapter's mInflater and cxt.
     */
    class ImgAdapter extends BaseAdapter {
        List<String> imgList;

        public ImgAdapter(List<String> imgList) {
            this.imgList = imgList;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each call inflates a fresh cell with a null parent, so its size comes from the params
         * set below.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.list_img_item, null);
            ImageView iv_pic = view.findViewById(R.id.iv_pic);
            LinearLayout.LayoutParams ll_lp;
            // A lone picture wraps its content with FIT_CENTER, capped at width / 3 * 2 with
            // integer division first (1000 gives 333 * 2 = 666). Other counts get a square cell of
            // (width - px2dip(cxt, 120)) / 3 with CENTER_CROP, so the cells of the 2- and 3-column
            // grids share one side length.
            if (imgList.size() == 1) {
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                iv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv_pic.setMaxHeight(MainApp.theApp.width / 3 * 2);
                iv_pic.setMaxWidth(MainApp.theApp.width / 3 * 2);
            } else if (imgList.size() == 4) {
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(
                                (int) (MainApp.theApp.width - ViewUtil.px2dip(cxt, 120)) / 3,
                                (int) (MainApp.theApp.width - ViewUtil.px2dip(cxt, 120)) / 3));
                iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(
                                (int) (MainApp.theApp.width - ViewUtil.px2dip(cxt, 120)) / 3,
                                (int) (MainApp.theApp.width - ViewUtil.px2dip(cxt, 120)) / 3
                        ));
                iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            iv_pic.setLayoutParams(ll_lp);
            PicassoImageLoader.setImageViewByUrl(cxt, imgList.get(position), iv_pic);
            return view;
        }
    }

}
