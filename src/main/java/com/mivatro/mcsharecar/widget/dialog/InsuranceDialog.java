/*
 * Offers up to two priced insurance plans plus a decline option, and routes the choice either to a
 * payment screen or to the host activity's useCar. Builder.bean supplies the plans. create
 * inflates the data-bound layout, labels the radio buttons from the list and installs one click
 * listener for the explain link and the confirm button. The explain link shows the checked plan's
 * terms, while confirming dismisses the dialog and then acts on the checked option.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.bean.InsuranceBean;
import com.mivatro.mcsharecar.databinding.DialogInsuranceBinding;
import com.mivatro.mcsharecar.module.order.acitivity.MapIndexActivity;
import com.mivatro.mcsharecar.module.order.acitivity.PayInsuranceActivity;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.utils.ToastUtils;
import com.mivatro.mcsharecar.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDialog extends Dialog {
    
    private List<InsuranceBean> listData = new ArrayList<>();
    
    public InsuranceDialog(@NonNull Context context) {
        super(context);
    }
    
    public InsuranceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    
    public static class Builder {
        private Context mContext;
        private InsuranceDialog dialog;
        /**
         * Starts empty; create reads get(0), so bean must supply at least one plan or create
         * throws.
         */
        private List<InsuranceBean> listData = new ArrayList<>();
        private int drawableSize;
        
        public Builder(Context context) {
            mContext = context;
        }
        
        public Builder bean(List<InsuranceBean> beanList) {
            listData = beanList;
            return this;
        }
        
        public InsuranceDialog create() {
            // Each call makes a new dialog, which the click listener dismisses.
            dialog = new InsuranceDialog(mContext, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.y = (int) UiUtil.getDp(mContext, 128);
            window.setAttributes(wl);
            DialogInsuranceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_insurance, null, false);
            View view = binding.getRoot();
            
            // The 16 dp square that configDrawable gives each radio icon.
            drawableSize = (int) UiUtil.getDp(mContext, 16);
            configDrawable(binding.rbOne);
            configDrawable(binding.rbTwo);
            configDrawable(binding.rbThree);
    
            // Label is ￥, the amount, then the title in brackets; amount 10 and title T give
            // ￥10(T).
            binding.rbOne.setText("￥" + listData.get(0).getAmount() + "(" + listData.get(0).getTitle() + ")");
            // With a single plan the second button is hidden, so rb_two cannot be checked and
            // get(1) is never reached from the clicks.
            if (listData.size() > 1) {
                binding.rbTwo.setVisibility(View.VISIBLE);
                binding.rbTwo.setText("￥" + listData.get(1).getAmount() + "(" + listData.get(1).getTitle() + ")");
            } else {
                binding.rbTwo.setVisibility(View.GONE);
            }
            binding.rbThree.setText("不需要（负全责）");
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.insurance_explain:
                            // Shows the terms of whichever plan is checked, a toast for the
                            // decline option, and nothing when no button is checked; the dialog
                            // stays open.
                            switch (binding.rg.getCheckedRadioButtonId()) {
                                case R.id.rb_one:
                                    Intent intent_one = new Intent(mContext, GuideToUseDetailActivity.class);
                                    intent_one.putExtra("title", "保险说明");
                                    intent_one.putExtra("content", listData.get(0).getContent());
                                    mContext.startActivity(intent_one);
                                    break;
                                case R.id.rb_two:
                                    Intent intent_two = new Intent(mContext, GuideToUseDetailActivity.class);
                                    intent_two.putExtra("title", "保险说明");
                                    intent_two.putExtra("content", listData.get(1).getContent());
                                    mContext.startActivity(intent_two);
                                    break;
                                case R.id.rb_three:
                                    ToastUtils.showShortToastSafe(mContext, "您未选中保险服务");
                                    break;
                            }
                            break;
                        case R.id.btn_comfirm:
                            // Dismissed before acting on the choice, so the dialog closes
                            // whichever option is taken.
                            dialog.dismiss();
                            switch (binding.rg.getCheckedRadioButtonId()) {
                                case R.id.rb_one:
                                    // The payment screen receives the chosen plan's amount and id.
                                    PayInsuranceActivity.accessPayInsurance(mContext, listData.get(0).getAmount(), listData.get(0).getId());
                                    break;
                                case R.id.rb_two:
                                    PayInsuranceActivity.accessPayInsurance(mContext, listData.get(1).getAmount(), listData.get(1).getId());
                                    break;
                                // Declining reaches useCar only when the dialog was built with a
                                // MapIndexActivity context; with any other context confirming just
                                // closes the dialog.
                                case R.id.rb_three:
                                    //不需要保险
                                    if (mContext instanceof MapIndexActivity) {
                                        ((MapIndexActivity) mContext).useCar();
                                    }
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
        
        /**
         * Gives the radio button a 16 dp selector icon on its left; the drawable needs bounds or
         * setCompoundDrawables draws nothing.
         */
        private void configDrawable(RadioButton button) {
            Drawable d = mContext.getResources().getDrawable(R.drawable.rb_selecter);
            d.setBounds(0, 0, drawableSize, drawableSize);
            //两位左边是他的左边图片，右边是他的右边图片
            button.setCompoundDrawables(d, null, null, null);
        }
        
        
    }
}
