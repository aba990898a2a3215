/*
 * Builds CustomDialog through its nested Builder. The setters only record texts, listeners and
 * visibilities, and create() inflates dialog_custom, fills it and wires the clicks. The title and
 * the two buttons are shown or hidden depending on whether their text is null. The line and the
 * close button follow their stored visibility, which is VISIBLE by default. Each create() call
 * inflates a new view and returns a new dialog, so one Builder can produce several.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivatro.mcsharecar.R;

/**
 * A prompt with a title, a message and up to two buttons (layout dialog_custom).
 */
public class CustomDialog extends Dialog {

    /**
     * The theme sets the window's look; create() passes release_dialog_style.
     */
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        /**
         * All are null until set. A null title hides the title view, and a null button text leaves
         * that button as the layout has it.
         */
        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /**
         * Both stay visible when setLine or setClose is never called.
         */
        private int lineVisibility = View.VISIBLE;
        private int closeVisibility = View.VISIBLE;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Visibility of the line under the title, e.g. View.GONE.
         */
        public Builder setLine(int visibility) {
            lineVisibility = visibility;
            return this;
        }

        /**
         * Visibility of the close button at the title's right; it only dismisses the dialog.
         */
        public Builder setClose(int visibility) {
            closeVisibility = visibility;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * A button shows only when its text was set. Its listener gets the dialog and
         * BUTTON_POSITIVE or BUTTON_NEGATIVE and closes the dialog itself; a button without
         * listener just closes it. Touches outside do not close it.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mContext, R.style.release_dialog_style);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
            tvTitle.setText(title);
            // An empty title string still shows the view; only null hides it.
            tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
            view.findViewById(R.id.v_dialog_line).setVisibility(lineVisibility);
            View close = view.findViewById(R.id.tv_dialog_close);
            close.setVisibility(closeVisibility);
            // Dismisses without calling either button listener.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Both buttons are wired the same way and differ only in the which value passed on.
            setButton(dialog, (TextView) view.findViewById(R.id.tv_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) view.findViewById(R.id.tv_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            // Back still cancels it, since setCancelable keeps the Dialog default of true.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        private void setButton(final CustomDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Without text the button is left as it is, so it keeps the visibility the layout
            // gives it and has no click listener.
            if (text == null) {
                return;
            }
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which lets one listener tell the two buttons apart.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
