/*
 * Connects GalleryFinal's scroll hooks to Glide: pause and resume stop and restart the Glide
 * requests of the listener's activity.
 */
package com.belvetor.zhj.tourapp.photo;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.bumptech.glide.Glide;

/**
 * Pauses Glide's requests in GalleryFinal's list while it scrolls or flings.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    /**
     * Both flags go unchanged to the base class.
     */
    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        Glide.with(getActivity()).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(getActivity()).pauseRequests();
    }
}
