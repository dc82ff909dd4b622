/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager adapter's page titles and
 * keeps the row in sync with paging. setViewPager rebuilds the tabs and registers a single page
 * listener. onPageScrolled stores the page and fraction, scrolls the strip and redraws;
 * onPageSelected recolours the selected tab. onDraw uses the stored position and offset to slide
 * the indicator between neighbouring tabs, and draws thin dividers. Style setters either redraw or
 * restyle the tabs; setShouldExpand takes effect only on the next setViewPager call.
 */
package com.belvetor.zhj.mylibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏: 每页一个标签(取自适配器的getPageTitle), 点击切页, 选中标签下画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;
    /**
     * currentPosition and currentOffset follow the swipe as it happens, while selectedPosition
     * changes only when a page is selected. Text colour follows selectedPosition; the indicator
     * follows the other two.
     */
    private int currentPosition, selectedPosition;
    private float currentOffset;
    /**
     * All sizes here are raw pixels, not dp.
     */
    private int indicatorColor = 0xFF666666, indicatorHeight = 4, dividerColor = 0x1A000000, dividerPadding = 12;
    private int textColor = 0xFF666666, selectedTextColor = 0xFF666666, textSize = 24, typefaceStyle = Typeface.NORMAL;
    private Typeface typeface;
    private boolean shouldExpand;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to at least the strip's width. With shouldExpand, the
        // tab weights then share that width.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this flag is cleared, and the indicator and dividers are
        // drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing the listener before adding it keeps a repeat call with the same pager from
        // registering it twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        // The pager must already have an adapter; the tab count is fixed at this call.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index, for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // With shouldExpand, zero width plus weight 1 splits the row evenly. Otherwise each
            // tab is as wide as its text plus padding.
            tabsContainer.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The strip starts at the pager's current page with no offset, so the indicator sits under
        // that page before any scrolling.
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with the tab at left 300 and width 100, a strip 400 wide and offset
            // 0, this scrolls to 300 - 150 = 150, placing the tab at 150–250 in view.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) return;
        int height = getHeight();
        // Math.min keeps the index in range if currentPosition points past the last tab.
        View tab = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        float left = tab.getLeft(), right = tab.getRight();
        // Interpolates toward the next tab: if the current tab spans 0–100, the next spans 100–250
        // and the offset is 0.5, the indicator spans 50–175.
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(dividerColor);
        // Draws one divider between each pair of neighbouring tabs, count - 1 in all. Each is one
        // pixel wide and inset dividerPadding from the top and bottom.
        for (int i = 0; i < count - 1; i++) {
            float x = tabsContainer.getChildAt(i).getRight();
            canvas.drawRect(x, dividerPadding, x + 1, height - dividerPadding, paint);
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        // The resource is resolved to a colour once, here; later theme changes do not update it.
        dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setDividerPadding(int px) {
        dividerPadding = px;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        typefaceStyle = style;
        updateTabStyles();
    }

    public void setTextSize(int px) {
        textSize = px;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        // Only setViewPager reads this flag, so tabs that already exist keep their widths.
        this.shouldExpand = shouldExpand;
    }
}
