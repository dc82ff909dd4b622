/*
 * Static helpers that start a Glide load from a URL or resource id into an ImageView, differing in
 * scaling, default image and animation. Glide.with ties each load to the given context's
 * lifecycle.
 */
package com.belvetor.zhj.mylibrary.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.belvetor.zhj.mylibrary.R;

public class GlideImageLoader {

    /**
     * centerCrop fills the view and crops the overflow. The bundled default image shows while
     * loading and when loading fails, and the result fades in.
     */
    public static void setImageViewByUrl(Context mcontext, String url, ImageView imageView){
        Glide.with(mcontext).load(url).centerCrop()
                .placeholder(R.mipmap.icon_df_150_150).error(R.mipmap.icon_df_150_150)
                .crossFade().into(imageView);
    }

    /**
     * fitCenter scales the whole image to fit inside the view instead of cropping it.
     */
    public static void setImageViewByUrl_Fit(Context mcontext, String url, ImageView imageView){
        Glide.with(mcontext).load(url).fitCenter()
                .placeholder(R.mipmap.icon_df_150_150).error(R.mipmap.icon_df_150_150)
                .crossFade().into(imageView);
    }

    public static void setImageViewByUrl_df(Context mcontext, String url, ImageView imageView,int resourceId){
        Glide.with(mcontext).load(url).centerCrop()
                .placeholder(resourceId).error(resourceId)
                .crossFade().into(imageView);
    }

    /**
     * The given animator replaces the cross-fade used by the other helpers.
     */
    public static void setImageViewByUrl_df_anim(Context mcontext, String url, ImageView imageView,
                                                 int resourceId, ViewPropertyAnimation.Animator animationObject){
        Glide.with(mcontext).load(url).centerCrop().animate(animationObject)
                .placeholder(resourceId).error(resourceId).into(imageView);
    }

    public static void setImageViewById(Context mcontext, int id, ImageView imageView){
        Glide.with(mcontext).load(id).centerCrop()
                .placeholder(R.mipmap.icon_df_150_150).error(R.mipmap.icon_df_150_150)
                .crossFade().into(imageView);
    }

}
