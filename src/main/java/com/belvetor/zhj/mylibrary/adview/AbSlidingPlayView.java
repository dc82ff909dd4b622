/*
 * A banner carousel. Pages passed to addView are kept in a private list that backs an inner
 * ViewPager; they do not become direct children of this layout. A row of dots over the bottom edge
 * marks the current page. A main-thread handler reposts a Runnable every PLAY_DELAY to move the
 * pager one page on, wrapping back to the first page. The Runnable is removed on detach and posted
 * again on attach if startPlay was called. Touch events go to an optional listener first. When a
 * parent ScrollView is set, horizontal drags stop that ScrollView from intercepting, so the swipe
 * reaches the pager.
 */
package com.belvetor.zhj.mylibrary.adview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: addView(View) 添加一页, removeAllViews() 清空所有页, startPlay() 自动翻页
 */
public class AbSlidingPlayView extends LinearLayout {
    /**
     * Milliseconds before the first automatic page turn and between later ones.
     */
    private static final int PLAY_DELAY = 5000;
    /**
     * Backs the adapter directly: each entry is the page view itself, which is added to the
     * pager's container when the pager asks for it.
     */
    private final List<View> pages = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout nav;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScrollView parentScrollView;
    private AbOnTouchListener touchListener;
    /**
     * Records that startPlay was called, so onAttachedToWindow can restart the cycle that
     * onDetachedFromWindow removed.
     */
    private boolean playing;
    /**
     * Touch-down position that later move events are measured against, to tell a horizontal drag
     * from a vertical one.
     */
    private float downX, downY;

    public interface AbOnTouchListener {
        void onTouch(MotionEvent event);
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // whole check.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance is reused each time, so it must not still have a parent when
            // added here; ViewGroup.addView rejects a child that already has one.
            View v = pages.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every live page, so
            // added or cleared pages show up at once.
            return POSITION_NONE;
        }
    };

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // With 3 pages, item 2 becomes (2 + 1) % 3 = 0, which wraps to the first page.
                // With 0 or 1 page nothing moves, but the cycle keeps rescheduling.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            // Reposting itself keeps the cycle running until removeCallbacks removes it.
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNav();
            }
        });
        // The pager fills the frame. The dot row is added later, so the FrameLayout draws it on
        // top at the bottom edge.
        frame.addView(pager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nav = new LinearLayout(context);
        nav.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(6);
        nav.setPadding(pad, pad, pad, pad);
        frame.addView(nav, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // super.addView is needed because this class's own addView(View) stores pages instead of
        // adding children. Index -1 appends.
        super.addView(frame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 添加一页 */
    @Override
    public void addView(View page) {
        pages.add(page);
        // Notify the adapter first, then rebuild the dots so their count matches the new page
        // list.
        adapter.notifyDataSetChanged();
        updateNav();
    }

    /** 清空所有页 */
    @Override
    public void removeAllViews() {
        pages.clear();
        adapter.notifyDataSetChanged();
        updateNav();
    }

    public void setNavHorizontalGravity(int gravity) {
        nav.setGravity(gravity);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setOnTouchListener(AbOnTouchListener listener) {
        touchListener = listener;
    }

    public void startPlay() {
        playing = true;
        // Removing any pending run first stops repeated startPlay calls from stacking several
        // cycles that would turn pages faster.
        handler.removeCallbacks(next);
        handler.postDelayed(next, PLAY_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event before the pager does, including ones the pager goes on to
        // consume.
        if (touchListener != null) touchListener.onTouch(ev);
        if (parentScrollView != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                // 横向滑动时不让外层ScrollView拦截
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Intercepting is allowed again at the end of the gesture, so the next vertical
                // drag can scroll the parent.
                parentScrollView.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the cycle again after a reattach, because detaching removed it.
        if (playing) startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops automatic turns while the view is off-screen.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void updateNav() {
        // The dots are rebuilt from scratch each time, one per page, with the current pager item
        // highlighted.
        nav.removeAllViews();
        // Dots are 6dp wide with half that as left and right margin. At density 2 that is 12px
        // dots with 6px on each side, so 12px between neighbours.
        int current = pager.getCurrentItem(), size = dp(6);
        for (int i = 0; i < pages.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is fully opaque; the others use half alpha.
            dot.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            View v = new View(getContext());
            v.setBackgroundDrawable(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            nav.addView(v, lp);
        }
    }

    private int dp(int dp) {
        // Truncates toward zero, so dp(6) at density 1.5 is 9 and at density 1.33 is 7.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
