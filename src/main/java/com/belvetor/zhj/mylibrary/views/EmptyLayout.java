/*
 * A full-area status view switched by an integer type: 1 shows a retry message, 2 a spinner with
 * loading text, 3 an empty message, and 4 hides the whole layout. Any other value shows the empty
 * text without a spinner. The layout handles its own clicks and passes them to the listener given
 * to setOnLayoutClickListener only in the error and empty states.
 */
package com.belvetor.zhj.mylibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面状态布局: 1 网络错误, 2 加载中, 3 暂无数据, 4 隐藏
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    private final ProgressBar progress;
    private final TextView text;
    private int type;
    private OnClickListener listener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 20, 0, 20);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Clicks come to this object's onClick, which filters by type before calling the outside
        // listener.
        super.setOnClickListener(this);
        // A new layout starts in the loading state.
        setErrorType(2);
    }

    public void setErrorType(int type) {
        this.type = type;
        setVisibility(type == 4 ? GONE : VISIBLE);
        progress.setVisibility(type == 2 ? VISIBLE : GONE);
        // For type 4 the empty text is still set, but it is hidden along with the layout.
        text.setText(type == 1 ? "网络不稳定，点击重试" : type == 2 ? "加载中..." : "暂无数据");
    }

    public void dismiss() {
        setErrorType(4);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if ((type == 1 || type == 3) && listener != null) {
            // The layout itself is passed as the clicked view, whichever child was actually
            // tapped.
            listener.onClick(this);
        }
    }
}
