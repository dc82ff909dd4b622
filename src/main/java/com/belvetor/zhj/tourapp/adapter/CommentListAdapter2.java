/*
 * Fills one comment row for a list backed by BaseCommonAdapter: body text, user name, relative
 * time, avatar, rating and an optional picture grid. convert takes the name and avatar only from
 * the user fields. It sizes the grid's parent by picture count and gives the URL list to the inner
 * ImgAdapter. That adapter loads each cell through GlideImageLoader, while the avatar goes through
 * PicassoImageLoader. All sizes derive from MainApp.theApp.width at bind time.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;
import com.belvetor.zhj.mylibrary.views.MyGridView;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.CommentBean;

import java.util.List;

public class CommentListAdapter2 extends BaseCommonAdapter<CommentBean> {
    /**
     * Taken from the constructor's context; the inner ImgAdapter inflates each picture cell with
     * it.
     */
    private LayoutInflater mInflater;

    public CommentListAdapter2(Context context, List<CommentBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        mInflater = LayoutInflater.from(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void convert(ViewHolder helper, final CommentBean item, final int position) {
        LinearLayout ll_gv = helper.getView(R.id.ll_gv);
        RoundImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        RatingBar rb_score = helper.getView(R.id.rb_score);
        ExpandableTextView expand_text_view = helper.getView(R.id.expand_text_view);
        expand_text_view.setText(item.getComments_Content());

        // The name and avatar come from getUser_Name and getUser_Avatar with no fallback to other
        // fields.
        tv_name.setText(item.getUser_Name());
        tv_time.setText(DateUtil.getTimeInterval(item.getComments_CreateTime()));
        PicassoImageLoader.setImageViewByUrl(mContext, item.getUser_Avatar(), iv_photo);
        rb_score.setRating(item.getComments_Score());
        MyGridView gv_pic = helper.getView(R.id.gv_pic);
        // The grid shows only for a non-null list with at least one URL; otherwise it is GONE and
        // takes no space.
        if (item.getListImgUrl() != null && item.getListImgUrl().size() > 0) {
            gv_pic.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams ll_lp;
            // One picture gives one column and four give two columns, both in a container two
            // thirds of (width - px2dip(mContext, 120)) wide. Any other count uses three columns
            // at the full difference. Example: width 720 and a converted value of 30 give (690 /
            // 3.0 * 2) = 460 or 690.
            if (item.getListImgUrl().size() == 1) {
                gv_pic.setNumColumns(1);
                int w = (int) ((MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3.0F * 2.0F);
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else if (item.getListImgUrl().size() == 4) {
                gv_pic.setNumColumns(2);
                int w = (int) ((MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3.0F * 2.0F);
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                gv_pic.setNumColumns(3);
                int w = (int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120));
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The width goes on the parent ll_gv, not on gv_pic; the height wraps the grid's
            // content.
            ll_gv.setLayoutParams(ll_lp);
            gv_pic.setHorizontalSpacing((int) ViewUtil.px2dip(mContext, 30));
            gv_pic.setVerticalSpacing((int) ViewUtil.px2dip(mContext, 30));
            // A new adapter per bind keeps a reused row from showing another comment's pictures.
            // It holds the bean's list by reference.
            final ImgAdapter adapter = new ImgAdapter(item.getListImgUrl());
            gv_pic.setAdapter(adapter);
            gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        } else {
            gv_pic.setVisibility(View.GONE);
        }
    }


    /**
     * Grid adapter over one comment's URLs. As an inner class it uses the outer mInflater and
     * mContext.
     */
    class ImgAdapter extends BaseAdapter {
        List<String> imgList;

        public ImgAdapter(List<String> imgList) {
            this.imgList = imgList;
        }

        @Override
        public int getCount() {
            // The cell count equals the URL count; convert creates this adapter only for non-empty
            // lists.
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
         * Every call inflates a new cell with no parent, so the cell's size comes only from the
         * LayoutParams assigned below.
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.list_img_item, null);
            ImageView iv_pic = view.findViewById(R.id.iv_pic);
            LinearLayout.LayoutParams ll_lp;
            // A single picture keeps its aspect ratio via FIT_CENTER and is capped at width / 3 *
            // 2, dividing first. Every other count gets a CENTER_CROP square with side (width -
            // converted 120) / 3.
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
                                (int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3,
                                (int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3));
                iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                ll_lp = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(
                                (int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3,
                                (int) (MainApp.theApp.width - ViewUtil.px2dip(mContext, 120)) / 3
                        ));
                iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            iv_pic.setLayoutParams(ll_lp);
            // position indexes imgList directly, so it stays within getCount.
            GlideImageLoader.setImageViewByUrl(mContext, imgList.get(position), iv_pic);
            return view;
        }
    }

}
