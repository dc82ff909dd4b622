/*
 * Static helpers that load an image into an ImageView through Picasso, falling back to a default
 * drawable when the source string is empty.
 */
package com.belvetor.zhj.mylibrary.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belvetor.zhj.mylibrary.R;
import com.squareup.picasso.Picasso;

public class PicassoImageLoader {

    public static void setImageViewByUrl(Context mcontext, String url, ImageView imageView){
        // Empty or null URLs skip Picasso and show the default image at once.
        if(TextUtils.isEmpty(url)){
            imageView.setImageResource(R.mipmap.icon_df_150_150);
        } else {
            Picasso.with(mcontext)
                    .load(url)
                    .placeholder(R.mipmap.icon_df_150_150)
                    .error(R.mipmap.icon_df_150_150)
                    .into(imageView);
        }

    }

    /**
     * Same as setImageViewByUrl, but with a caller-supplied drawable for the empty, loading and
     * failed cases.
     */
    public static void setImageViewByUrl_df(Context mcontext,String url, ImageView imageView,int resourceid){
        if(TextUtils.isEmpty(url)){
            imageView.setImageResource(resourceid);
        } else {
            Picasso.with(mcontext)
                    .load(url)
                    .placeholder(resourceid)
                    .error(resourceid)
                    .into(imageView);
        }
    }

    public static void setImageViewById(Context mcontext,int id, ImageView imageView){
        // No placeholder or error image is configured for this load.
        Picasso.with(mcontext).load(id).into(imageView);
    }
    /**
     * 加载本地图片
     * @param mContext
     * @param imagePath
     * @param imageView
     */
    public static void setImageViewByImgPath(Context mContext, String imagePath, ImageView imageView) {
        // An empty path leaves the view unchanged, unlike the URL helpers, which show a default
        // image.
        if (!TextUtils.isEmpty(imagePath)) {//图片地址不为空的情况
            Picasso.with(mContext).load(imagePath)
                    .into(imageView);
        }
    }
}
