package com.mivatro.mcsharecar.widget.dialog;

import android.content.Context;

/**
 * LoadingDialog with its own line of text, e.g. "正在检查熄火状态".
 */
public class TextLoadingDialog extends LoadingDialog {

    public TextLoadingDialog(Context context, String text) {
        // Makes the package-private text constructor public.
        super(context, text);
    }
}
