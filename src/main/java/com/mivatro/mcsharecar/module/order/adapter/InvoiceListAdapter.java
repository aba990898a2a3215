/*
 * Binds each InvoiceBean to an item_invoice row, showing the creation time, area, address details,
 * the billing header as the company name, and the amount in yuan.
 */
package com.mivatro.mcsharecar.module.order.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewAdapter;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewHolder;
import com.mivatro.mcsharecar.bean.InvoiceBean;
import com.mivatro.mcsharecar.databinding.ItemInvoiceBinding;

import java.text.SimpleDateFormat;

public class InvoiceListAdapter extends BaseRecyclerViewAdapter<InvoiceBean> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public InvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InvoiceHolder holder = new InvoiceHolder(parent,R.layout.item_invoice);
        return holder;
    }

    class InvoiceHolder extends BaseRecyclerViewHolder<InvoiceBean, ItemInvoiceBinding> {
        public InvoiceHolder(ViewGroup parent, int id) {
            super(parent, id);
        }

        @Override
        public void onBindViewHolder(InvoiceBean data, int position) {
            String orderTime = data.getCreateTime();
            // A null or empty creation time shows as an empty string; otherwise the text is shown
            // as received, with no reformatting.
            binding.setOrderTime(TextUtils.isEmpty(orderTime) ? "" : orderTime);
            binding.setAddress(data.getArea());
            binding.setStreet(data.getAddressInfo());
            binding.setCompanyName(data.getBillingHeader());
            // The amount is joined to 元 as it prints, with no rounding or number formatting.
            binding.setInvoicePrice(data.getMoney()+"元");
        }
    }
}
