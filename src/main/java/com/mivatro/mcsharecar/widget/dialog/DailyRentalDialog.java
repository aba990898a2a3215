/*
 * Shows a top-anchored dialog that offers rental periods as radio buttons and reports the chosen
 * one through OnSelectListener. Builder.bean supplies a list whose first two entries price the 24
 * hour and 12 hour options. create inflates the data-bound layout, sizes the radio icons, builds
 * the price labels and installs one click listener for the explain link and the confirm button.
 * Confirming dismisses the dialog and passes a type code to select, which forwards it to the
 * listener set with setListener on the dialog that create returns.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.bean.HireConditionBean;
import com.mivatro.mcsharecar.databinding.DialogDailyRentalBinding;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.utils.NumberUtil;
import com.mivatro.mcsharecar.utils.UiUtil;

import java.util.List;

public class DailyRentalDialog extends Dialog {
    public interface OnSelectListener {
        /**
         * type is 1 for the first radio button, 2 for the second and 0 for the third.
         */
        void onSelect(int type);
    }
    
    public void setListener(OnSelectListener listener) {
        mListener = listener;
    }
    
    private OnSelectListener mListener;
    
    /**
     * Does nothing when no listener has been set.
     */
    public void select(int type) {
        if (mListener != null) {
            mListener.onSelect(type);
        }
    }
    
    public DailyRentalDialog(@NonNull Context context) {
        super(context);
    }
    
    public DailyRentalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    
    public static class Builder {
        private Context mContext;
        private DailyRentalDialog dialog;
        private List<HireConditionBean> beans;
        private int drawableSize;
        
        public Builder(Context context) {
            mContext = context;
        }
        
        public Builder bean(List<HireConditionBean> list) {
            beans = list;
            return this;
        }
        
        public DailyRentalDialog create() {
            // Each call makes a new dialog, so setListener must be called on the returned
            // instance, after create.
            dialog = new DailyRentalDialog(mContext, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.y = (int) UiUtil.getDp(mContext, 128);
            window.setAttributes(wl);
            DialogDailyRentalBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_daily_rental, null, false);
            View view = binding.getRoot();
            // The 16 dp square that configDrawable gives each radio icon.
            drawableSize = (int) UiUtil.getDp(mContext, 16);
            configDrawable(binding.rbOne);
            configDrawable(binding.rbTwo);
            
            configDrawable(binding.rbThree);
            
            
            // The list needs at least two entries; fewer, or a null list when bean was never
            // called, makes create throw.
            HireConditionBean bean1 = beans.get(0);
            HireConditionBean bean2 = beans.get(1);
            
            String one = "￥" + NumberUtil.getDoubleFormatString(bean1.getTimePrice()) +
                    "（24小时）";
            SpannableString ssOne = new SpannableString(one);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray));
            // Greys the period suffix: for a formatted price 88, the text ￥88（24小时） is 9 chars
            // with the full-width bracket at index 3, so chars 3 to 8 turn grey and the price
            // keeps the button's own colour.
            ssOne.setSpan(foregroundColorSpan, one.indexOf("（"), one.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.rbOne.setText(ssOne);
            
            String two = "￥" + NumberUtil.getDoubleFormatString(bean2.getTimePrice()) +
                    "（12小时）";
            SpannableString ssTwo = new SpannableString(two);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_gray));
            ssTwo.setSpan(colorSpan, two.indexOf("（"), two.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.rbTwo.setText(ssTwo);
            
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        // Opens the help screen with both remarks joined by a newline; the dialog
                        // stays open.
                        case R.id.daily_explain:
                            Intent intent_one = new Intent(mContext, GuideToUseDetailActivity.class);
                            intent_one.putExtra("title", "长时租赁说明");
                            intent_one.putExtra("content", beans.get(0).getRemark() + "\n" + beans.get(1).getRemark());
                            mContext.startActivity(intent_one);
                            break;
                        case R.id.btn_comfirm:
                            // Dismissed before the choice is reported; with no button checked the
                            // id is -1, no case matches and the listener is not called.
                            dialog.dismiss();
                            switch (binding.rg.getCheckedRadioButtonId()) {
                                case R.id.rb_one:
                                    dialog.select(1);
                                    break;
                                case R.id.rb_two:
                                    dialog.select(2);
                                    break;
                                case R.id.rb_three:
                                    dialog.select(0);
                                    break;
                            }
                            break;
                    }
                }
            });
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        
        private void configDrawable(RadioButton button) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, hence the
            // explicit 16 dp setBounds.
            Drawable d = mContext.getResources().getDrawable(R.drawable.rb_selecter);
            d.setBounds(0, 0, drawableSize, drawableSize);
            //两位左边是他的左边图片，右边是他的右边图片
            button.setCompoundDrawables(d, null, null, null);
        }
    }
}
