/*
 * Wraps one Dialog built in the constructor from dialog_loading. show and showUnCalcel differ only
 * in the cancelable flag they set before showing, so the last call decides whether Back closes it.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * Spinner shown while a request runs. show() can be closed with Back, showUnCalcel() only by
 * dissmiss().
 */
public class LoadingDialog {

    private Dialog mDialog;

    public LoadingDialog(Context context) {
        mDialog = new Dialog(context, R.style.release_dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        mDialog.setContentView(view);
        // Touches outside never close it in either mode.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Package-private, so only subclasses and this package can set a text; the view must hold
     * tv_loading_text.
     */
    LoadingDialog(Context context, String text) {
        this(context);
        ((TextView) mDialog.findViewById(R.id.tv_loading_text)).setText(text);
    }

    public void show() {
        mDialog.setCancelable(true);
        mDialog.show();
    }

    public void showUnCalcel() {
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dissmiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
