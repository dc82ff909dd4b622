/*
 * A list footer that shows a small spinner and/or a line of text for the loading, end-of-list and
 * network-error states, and hides its content in the Normal state. setState is the only place that
 * changes what is shown. The constructor calls it so that a new footer starts hidden.
 */
package com.belvetor.zhj.mylibrary.hfrecycleview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表底部的加载状态：加载中、已到底、网络错误；Normal时隐藏。
 */
public class LoadingFooter extends RelativeLayout {
    private State mState = State.Normal;
    private LinearLayout mContent;
    private ProgressBar mProgress;
    private TextView mText;

    public LoadingFooter(Context context) {
        super(context);
        // 12dp of vertical padding; the text's left gap is half of it. At density 2 that is 24px
        // and 12px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mContent = new LinearLayout(context);
        mContent.setGravity(Gravity.CENTER);
        mContent.setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mText = new TextView(context);
        mText.setPadding(pad / 2, 0, 0, 0);
        mContent.addView(mProgress);
        mContent.addView(mText);
        addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Layout params are set here so the footer is full width even when a RecyclerView adds it
        // without supplying params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        // RecyclerView still gives a GONE item its measured height, so only the content is hidden.
        mContent.setVisibility(state == State.Normal ? GONE : VISIBLE);
        // The spinner shows only while Loading; TheEnd and NetWorkError show the text alone.
        mProgress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        // Normal leaves the old text in place, but it is not seen because the content is GONE.
        if (state == State.Loading) {
            mText.setText("加载中...");
        } else if (state == State.TheEnd) {
            mText.setText("已经到底了");
        } else if (state == State.NetWorkError) {
            mText.setText("网络不稳定");
        }
    }

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }
}
