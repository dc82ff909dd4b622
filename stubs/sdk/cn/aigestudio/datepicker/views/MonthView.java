// Stand-in for the aigestudio DatePicker's MonthView (a calendar view that can't be had here): the day grid of one month; SINGLE reports the tapped day, MULTIPLE toggles days.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends LinearLayout {
    public interface OnClickDateSelectedListener {
        void onDateSelected(List<String> date);
    }

    DatePicker.OnDatePickedListener pickedListener;
    private OnClickDateSelectedListener selectedListener;
    private DPMode mode = DPMode.SINGLE;
    private final List<String> selected = new ArrayList<>();
    private final List<TextView> cells = new ArrayList<>();

    MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnDateSelectedListener(OnClickDateSelectedListener listener) {
        selectedListener = listener;
    }

    void setMode(DPMode mode) {
        this.mode = mode;
        selected.clear();
        paint();
    }

    List<String> getSelectDate() {
        return new ArrayList<>(selected);
    }

    /**
     * Builds a fixed grid of TextViews for this one month, with no paging to other months, while
     * the library's MonthView draws its days itself and slides between months.
     */
    void setDate(int year, int month) {
        removeAllViews();
        cells.clear();
        selected.clear();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        int lead = cal.get(Calendar.DAY_OF_WEEK) - 1, days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = -7; i < lead + days || (i + 7) % 7 != 0; i++) {
            if ((i + 7) % 7 == 0) addView(row = new LinearLayout(getContext()));
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            row.addView(cell, new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1));
            if (i < 0) cell.setText("日一二三四五六".substring(i + 7, i + 8));
            else if (i >= lead && i < lead + days) {
                final String date = year + "-" + month + "-" + (i - lead + 1);
                cell.setText(String.valueOf(i - lead + 1));
                cell.setTag(date);
                cell.setOnClickListener(v -> pick(date));
                cells.add(cell);
            }
        }
    }

    private void pick(String date) {
        if (mode == DPMode.MULTIPLE) {
            if (!selected.remove(date)) selected.add(date);
            paint();
            if (selectedListener != null) selectedListener.onDateSelected(new ArrayList<>(selected));
        } else {
            selected.clear();
            selected.add(date);
            paint();
            if (pickedListener != null) pickedListener.onDatePicked(date);
        }
    }

    private void paint() {
        for (TextView cell : cells) {
            boolean on = selected.contains(cell.getTag());
            cell.setBackgroundColor(on ? 0xFF4CAF50 : Color.TRANSPARENT);
            cell.setTextColor(on ? Color.WHITE : Color.DKGRAY);
        }
    }
}
