/*
 * DialogFragment that builds a one-item AlertDialog with a cancel button. The host sets the
 * listener before showing it, and a tap on the item calls the listener.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks how to get a picture; "拍照" hands over to the listener's onTakePicClick.
 */
public class ChosePicDialog extends DialogFragment {

    public interface OnPicCheckListener {
        void onTakePicClick();
    }

    /**
     * Not saved with the fragment, so a recreated fragment has it null until it is set again, and
     * the tap then does nothing.
     */
    private OnPicCheckListener mListener;

    public void setCheckListener(OnPicCheckListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onTakePicClick();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
