/*
 * Binds camp cards in a list adapter: a full-width image with a 12 dp bottom gap, and the title
 * below it. Images load by URL through GlideImageLoader with a placeholder. One shared animator
 * makes each loaded image shrink from 1.5 times its size to 1.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.CampBean;

import java.util.List;

public class CampAdapter extends BaseCommonAdapter<CampBean> {

    public CampAdapter(Context context, List<CampBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, CampBean item, int position) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        // New params are built on every bind: full width, height taken from the content.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 12 dp is converted to pixels for the current screen density; at density 2.0 this gives
        // 24 px.
        lp.bottomMargin = DensityUtils.dip2px(mContext, 12);
        iv.setLayoutParams(lp);
        // The icon_df_692_370 placeholder shows until the URL loads, and animationObject then runs
        // on the image view.
        GlideImageLoader.setImageViewByUrl_df_anim(mContext, item.getCampTeam_Icon(), iv, R.mipmap.icon_df_692_370, animationObject);
        tv_desc.setText(item.getCampTeam_Title());

    }

    /**
     * A single instance is shared by every row and called with whichever view Glide has just
     * filled.
     */
    ViewPropertyAnimation.Animator animationObject = new ViewPropertyAnimation.Animator() {
        @Override
        public void animate(View view) {
            // start enlarged and scale back down to normal size
            view.setScaleX(1.5f);
            view.setScaleY(1.5f);
            // Scaling both axes together keeps the aspect ratio during the 1000 ms shrink to
            // normal size.
            AnimatorSet set = new AnimatorSet();
            ValueAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.3f, 1.1f, 1f);
            ValueAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1.3f, 1.1f, 1f);
            set.playTogether(anim, anim2);
            set.setDuration(1000);
            set.start();
        }
    };
}
