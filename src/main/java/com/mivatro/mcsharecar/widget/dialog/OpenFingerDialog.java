/*
 * Builds a dialog that inflates the dialog_open_finger layout without binding data or attaching
 * listeners. Builder.create places the window at the top centre and moves it down by a computed
 * offset. Each call returns a new, unshown dialog that ignores touches outside it.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.utils.UiUtil;

public class OpenFingerDialog extends Dialog {

    public OpenFingerDialog(Context context) {
        super(context);
    }

    public OpenFingerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private OpenFingerDialog dialog;

        public Builder(Context context) {
            mContext = context;
        }

        public OpenFingerDialog create() {
            dialog = new OpenFingerDialog(mContext, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
            // With TOP gravity, lp.y is measured down from the top edge. Taking UiUtil.getDp's
            // result for 144 from the screen height and halving gives the offset. For example, if
            // getDp returns 432, a 1920px screen gives (1920 - 432) / 2 = 744.
            lp.y = (int) ((screenHeight - UiUtil.getDp(mContext, 144)) / 2f);
            window.setAttributes(lp);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_finger, null);
            // Unlike the width, the height also fills the parent, so the content spans the whole
            // window.
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
