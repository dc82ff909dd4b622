/*
 * Builds a dialog entirely in code: a title line above a horizontal progress bar, stacked
 * vertically, which callers then move by percent through setProgressBar.
 */
package obtenix;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载进度对话框
 */
public class ProgressBarDialog extends Dialog {
    /**
     * Kept as a field because setProgressBar changes it after the constructor has built the
     * layout.
     */
    private final ProgressBar progressBar;

    public ProgressBarDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, 40 on each side.
        layout.setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText("正在下载...");
        layout.addView(title);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100 the argument of setProgressBar reads as a percent: 37 fills 37 of
        // 100 steps.
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    public void setProgressBar(int percent) {
        progressBar.setProgress(percent);
    }
}
