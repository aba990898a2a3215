/*
 * Builds a top-anchored dialog from the dialog_check_finger layout, with a cancel button that
 * reports to a listener the caller supplies. The Builder creates the dialog in its constructor, so
 * onCancel can be chained before or after create. create positions the window 128 dp below the
 * top, inflates the layout and wires the button to the dialog's cancelListener field.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.utils.UiUtil;

public class CheckFingerDialog extends Dialog {
    public interface OnCancelListener {
        void onCancel();
    }
    
    
    public CheckFingerDialog(@NonNull Context context) {
        super(context);
    }
    
    public CheckFingerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    
    public static class Builder {
        private Context mContext;
        private CheckFingerDialog dialog;
        
        public Builder(Context context) {
            mContext = context;
            // Created here rather than in create, so the listener can be stored on it at any point
            // in the builder chain.
            dialog = new CheckFingerDialog(mContext, R.style.release_dialog_style);
        }
        
        public CheckFingerDialog create() {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.y = (int) UiUtil.getDp(mContext, 128);
            window.setAttributes(wl);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_check_finger, null);
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click only calls the listener, which may be null; the dialog is not
                    // dismissed here, so closing it is up to the listener.
                    if (dialog.cancelListener != null) {
                        dialog.cancelListener.onCancel();
                    }
                }
            });
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Touches outside the window do not cancel it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        
        public Builder onCancel(OnCancelListener listener) {
            dialog.cancelListener = listener;
            return this;
        }
    }
    
    /**
     * Read when the button is clicked, so replacing it after create still takes effect.
     */
    public OnCancelListener cancelListener;
}
