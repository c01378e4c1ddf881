/* Stand-in for the picker-view library's date picker (not served by a registry): only the members this app calls, written from its callers. */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog (the platform's DatePickerDialog) starting on the date set, limited to the
 * range set when that range is valid (start not after end). Its positive button reports the
 * chosen day (time of day from the date set) to the listener, with the DatePicker as the view.
 * Only year, month and day are picked; the labels, colours and sizes are kept for the caller.
 */
public class TimePickerView {

    private final Builder b;

    private TimePickerView(Builder builder) {
        b = builder;
    }

    public void show() {
        final Calendar start = (Calendar) b.date.clone();
        DatePickerDialog dialog = new DatePickerDialog(b.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = (Calendar) start.clone();
                chosen.set(year, month, dayOfMonth);
                b.date = chosen;
                if (b.listener != null) {
                    b.listener.onTimeSelect(chosen.getTime(), view);
                }
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (b.rangeStart != null && b.rangeEnd != null && !b.rangeStart.after(b.rangeEnd)) {
            dialog.getDatePicker().setMinDate(b.rangeStart.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(b.rangeEnd.getTimeInMillis());
        }
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
    }

    /** Told the chosen date; v is the picker view. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date = Calendar.getInstance();
        private Calendar rangeStart;
        private Calendar rangeEnd;
        private boolean outSideCancelable = true;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels;
        private boolean centerLabel;
        private int contentSize;
        private int dividerColor;
        private int submitColor;
        private int cancelColor;
        private int textColorCenter;
        private int backgroundId;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are picked; the dialog picks year, month and day. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** The date the picker starts on. */
        public Builder setDate(Calendar date) {
            if (date != null) {
                this.date = (Calendar) date.clone();
            }
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** The first and last days that can be picked. */
        public Builder setRangDate(Calendar start, Calendar end) {
            rangeStart = start == null ? null : (Calendar) start.clone();
            rangeEnd = end == null ? null : (Calendar) end.clone();
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setBackgroundId(int color) {
            backgroundId = color;
            return this;
        }

        /** Where the picker would be attached; the dialog has its own window, so this is only kept. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
