/*
 * show() reads the builder as it is at that moment, so builder changes made after build() still
 * count. The listener gets the chosen day at local midnight, because the Calendar is cleared
 * before the year, month and day are set.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written for this
 * project's calls: a year/month/day dialog (an AlertDialog holding a DatePicker, built in code)
 * whose confirm button (BUTTON_POSITIVE) hands the chosen date to the listener.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date = Calendar.getInstance();

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Only year, month and day are asked for, so the columns are not chosen.
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * It is always a dialog.
         */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder mBuilder;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final DatePicker picker = new DatePicker(mBuilder.context);
        if (mBuilder.startDate != null) {
            picker.setMinDate(mBuilder.startDate.getTimeInMillis());
            picker.setMaxDate(mBuilder.endDate.getTimeInMillis());
        }
        picker.updateDate(mBuilder.date.get(Calendar.YEAR), mBuilder.date.get(Calendar.MONTH),
                mBuilder.date.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(mBuilder.context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        mBuilder.listener.onTimeSelect(chosen.getTime(), picker);
                    }
                })
                .show();
    }
}
