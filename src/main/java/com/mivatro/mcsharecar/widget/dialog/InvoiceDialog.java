/*
 * Builds a dialog that shows one InvoiceBean's fields through data binding, anchored to the top
 * centre of the screen. Each call to Builder.create makes a new dialog, styles its window, fills
 * the binding from the bean, adds the bound root view and returns the dialog unshown, so the
 * caller must call show(). The layout's click listener dismisses the dialog, and touches outside
 * it do not close it.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.bean.InvoiceBean;
import com.mivatro.mcsharecar.databinding.DialogInvoiceBinding;

public class InvoiceDialog extends Dialog {

    public InvoiceDialog(@NonNull Context context) {
        super(context);
    }

    public InvoiceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private InvoiceDialog dialog;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Money is the one field converted here; every other bean value is passed to the binding
         * as-is.
         */
        public InvoiceDialog create(InvoiceBean invoiceBean) {
            dialog = new InvoiceDialog(mContext, R.style.release_dialog_style);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            DialogInvoiceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_invoice, null, false);
            View view = binding.getRoot();
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The cast truncates toward zero, so money "12.9" shows as 12 and "-0.5" as 0.
            // Double.parseDouble throws NumberFormatException on non-numeric text and
            // NullPointerException on null, and either makes create fail.
            binding.setAmount(String.format("%d元",(int)Double.parseDouble(invoiceBean.getMoney())));
            binding.setHeader(invoiceBean.getBillingHeader());
            binding.setContent(invoiceBean.getContent());
            binding.setAddressee(invoiceBean.getPerson());
            binding.setPhone(invoiceBean.getPhone());
            binding.setArea(invoiceBean.getArea());
            binding.setStreet(invoiceBean.getAddressInfo());
            String date = invoiceBean.getCreateTime();
            // A null or empty createTime is skipped, so the binding's date variable is left unset
            // and keeps its default.
            if (!TextUtils.isEmpty(date)) {
                binding.setDate(date);
            }
            // Only a status of exactly "1" picks the first label, and any other value picks the
            // second. Calling equals on the literal keeps a null status from throwing.
            binding.setIsOpen("1".equals(invoiceBean.getStatus())?"已开发票":"未开发票");
            // The root is inflated with no parent, so these params supply its width and height.
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
