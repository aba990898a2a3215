/*
 * Each show() builds a new dialog from the lists last given to setPicker, so setPicker must come
 * first (with null lists show throws). Changing the first column refills the second and third from
 * index 0, and changing the second refills the third. The third column always opens at index 0,
 * whatever was preset.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written for this
 * project's calls: three linked columns (NumberPickers in an AlertDialog, built in code); the
 * second column lists the options of the first's choice, the third those of the second's. The
 * confirm button (BUTTON_POSITIVE) hands the three chosen indexes to the listener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private List<String> mOptions1;
    private List<List<String>> mOptions2;
    private List<List<List<String>>> mOptions3;
    private int mSelect1;
    private int mSelect2;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void setSelectOptions(int option1, int option2) {
        mSelect1 = option1;
        mSelect2 = option2;
    }

    public void show() {
        final LinearLayout layout = new LinearLayout(mContext);
        final NumberPicker picker1 = addPicker(layout);
        final NumberPicker picker2 = addPicker(layout);
        final NumberPicker picker3 = addPicker(layout);
        fill(picker1, mOptions1, mSelect1);
        fill(picker2, mOptions2.get(picker1.getValue()), mSelect2);
        fill(picker3, mOptions3.get(picker1.getValue()).get(picker2.getValue()), 0);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker2, mOptions2.get(newVal), 0);
                fill(picker3, mOptions3.get(newVal).get(0), 0);
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker3, mOptions3.get(picker1.getValue()).get(newVal), 0);
            }
        });
        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(), layout);
                    }
                })
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(mContext);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void fill(NumberPicker picker, List<String> options, int value) {
        // The old names go first, or a shorter range would not fit them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(options.size() - 1);
        picker.setDisplayedValues(options.toArray(new String[options.size()]));
        // A preset index past the end (InvoiceActivity presets 18 and 8) selects the last option.
        picker.setValue(Math.min(value, options.size() - 1));
    }
}
