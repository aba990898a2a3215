/*
 * Shows a message with one button, built through a Builder. Callers set the content, the button
 * text and an optional click listener, then call create. create offsets the window from the top,
 * inflates the data-bound layout, fills the two text views, wires the button and returns an
 * unshown dialog. A supplied listener replaces the default dismissal, so that listener must close
 * the dialog itself if it should close.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.databinding.DialogWarningBinding;
import com.mivatro.mcsharecar.utils.UiUtil;

public class WarningDialog extends Dialog{
    public WarningDialog(@NonNull Context context) {
        super(context);
    }

    public WarningDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected WarningDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder{
        private Context mContext;
        private WarningDialog mDialog;
        /**
         * When this is null, the button falls back to dismissing the dialog.
         */
        private View.OnClickListener mClickListener;
        private String content, btnText;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder clickListener(View.OnClickListener clickListener) {
            mClickListener = clickListener;
            return this;
        }

        public Builder content(String content){
            this.content = content;
            return this;
        }

        /**
         * This returns nothing, so unlike the other setters it must be called as its own
         * statement, not in a chain.
         */
        public void btnText(String btnText){
            this.btnText = btnText;
        }

        public WarningDialog create(){
            mDialog = new WarningDialog(mContext, R.style.release_dialog_style);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
            // With TOP gravity, y is the distance from the top. The screen height minus getDp's
            // result for 144, halved, sets the offset. For example, a 2000px screen and a 400
            // result give (2000 - 400) / 2 = 800.
            lp.y = (int) ((screenHeight - UiUtil.getDp(mContext, 144)) / 2f);
            window.setAttributes(lp);
            DialogWarningBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_warning, null, false);
            View view = binding.getRoot();
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after create still takes
                    // effect on the next click.
                    if(mClickListener!=null){
                        mClickListener.onClick(v);
                    }else{
                        mDialog.dismiss();
                    }
                }
            });
            // A null or empty btnText falls back to the built-in label.
            binding.tvBtn.setText(TextUtils.isEmpty(btnText)?"确定":btnText);
            // A null content leaves the message text empty.
            binding.tvContent.setText(content);
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
