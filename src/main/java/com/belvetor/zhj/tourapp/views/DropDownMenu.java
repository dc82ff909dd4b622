/*
 * Vertical layout with a row of equal-width text tabs over a content frame; tapping a tab shows
 * its popup above the content with a dim mask behind it. The constructor builds the row, a line,
 * the frame, the mask and an empty popup holder, and setDropDownMenu fills them, so tabs work only
 * after it runs. The tab listeners, mask taps and closeMenu all switch visibility through current.
 */
package com.belvetor.zhj.tourapp.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单: 顶部标签行(标签之间有分隔线, 第i个标签是标签行的第2*i个子View),
 * 点击标签在内容上方弹出对应的视图, 再次点击或closeMenu()收起
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabRow;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popupHolder;
    /**
     * -1 means closed; otherwise the open tab's index, used directly for popupHolder children and
     * doubled for tabRow children.
     */
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        tabRow.setGravity(Gravity.CENTER_VERTICAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // Height is 1 pixel, not 1 dp.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        container = new FrameLayout(context);
        // Height 0 with weight 1 gives the container all the height left under the row and line.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Mask and holder start GONE, so nothing covers the content before a tab is tapped.
        popupHolder = new FrameLayout(context);
        popupHolder.setBackgroundColor(Color.WHITE);
        popupHolder.setVisibility(GONE);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            // Dividers go before every tab but the first; with 3 tabs the row holds 5 children:
            // tab, divider, tab, divider, tab.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFDDDDDD);
                tabRow.addView(divider, new LayoutParams(1, dp(20)));
            }
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open tab closes it; tapping another switches to it.
                    if (current == position) {
                        closeMenu();
                    } else {
                        openMenu(position);
                    }
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Add order sets drawing order: content at the bottom, mask over it, popups on top.
        container.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Popups keep list order, so popupViews.get(i) must belong to tab i; with fewer popups
        // than tabs getChildAt returns null and openMenu throws.
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupHolder.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // WRAP_CONTENT lets the popup cover only the top of the content, leaving the mask visible
        // below.
        container.addView(popupHolder, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void openMenu(int position) {
        if (current != -1) {
            // Hides the previous popup so only one shows at a time.
            popupHolder.getChildAt(current).setVisibility(GONE);
        }
        current = position;
        popupHolder.getChildAt(position).setVisibility(VISIBLE);
        popupHolder.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        // A call while closed does nothing.
        if (current == -1) return;
        popupHolder.getChildAt(current).setVisibility(GONE);
        popupHolder.setVisibility(GONE);
        mask.setVisibility(GONE);
        // Reset last, since the lines above still need the old index.
        current = -1;
    }

    /** 设置当前打开的标签的文字 */
    public void setTabText(String text) {
        // No-op while closed; with current 1 the text goes to child 2.
        if (current != -1) {
            ((TextView) tabRow.getChildAt(2 * current)).setText(text);
        }
    }

    /** 设置标签行第index个子View的文字(第i个标签是2*i) */
    public void setTabText(String text, int index) {
        ((TextView) tabRow.getChildAt(index)).setText(text);
    }

    /**
     * Converts dp to pixels and truncates; at density 2.0, dp(44) gives 88.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
