// Stand-in for the aigestudio DatePicker (a calendar view that can't be had here): a month title over a MonthView grid; dates as "yyyy-M-d".
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;

import java.util.List;

public class DatePicker extends LinearLayout {
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final TextView title;
    private final MonthView monthView;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        title.setPadding(0, pad, 0, pad);
        addView(title);
        monthView = new MonthView(context);
        addView(monthView);
    }

    public void setDate(int year, int month) {
        title.setText(year + "年" + month + "月");
        monthView.setDate(year, month);
    }

    public void setMode(DPMode mode) {
        monthView.setMode(mode);
    }

    public MonthView getMonthView() {
        return monthView;
    }

    public List<String> getSelectDate() {
        return monthView.getSelectDate();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        // Stored in any mode here, while the library throws unless the mode is SINGLE.
        monthView.pickedListener = listener;
    }
}
