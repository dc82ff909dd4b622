/*
 * Fulfils GalleryFinal's ImageLoader by having Glide load the path as a local File into the
 * ImageView, tied to the given activity.
 */
package com.belvetor.zhj.tourapp.photo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * GalleryFinal's image loader, backed by Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        // One drawable serves as both placeholder and error image; override sets the size Glide
        // decodes to.
        Glide.with(activity).load(new File(path)).placeholder(defaultDrawable).error(defaultDrawable)
                .override(width, height).into(imageView);
    }
}
