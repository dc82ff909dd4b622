// Stand-in for GalleryFinal's PauseOnScrollListener (a photo picker that can't be had here): pauses thumbnail loading while the list scrolls or flings.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnScroll, pauseOnFling;
    private Activity activity;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    public abstract void resume();

    public abstract void pause();

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == SCROLL_STATE_IDLE) resume();
        else if (state == SCROLL_STATE_TOUCH_SCROLL ? pauseOnScroll : pauseOnFling) pause();
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }
}
