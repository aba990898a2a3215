/*
 * Binds order summaries to item_order_list rows: end time, plate, car name, order number, driving
 * minutes, any bought insurance, and distance. The end time is parsed with one pattern and shown
 * with a Chinese date pattern. The distance text is parsed to a number and falls back to zero.
 */
package com.mivatro.mcsharecar.module.order.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewAdapter;
import com.mivatro.mcsharecar.base.recyclerView.BaseRecyclerViewHolder;
import com.mivatro.mcsharecar.bean.OrderListBean;
import com.mivatro.mcsharecar.databinding.ItemOrderListBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class OrderListAdapter extends BaseRecyclerViewAdapter<OrderListBean.OrderBean> {
    private SimpleDateFormat sdf;
    private SimpleDateFormat targetSdf;

    public OrderListAdapter() {
        // sdf parses the end time in the form it arrives, and targetSdf formats it for display;
        // one pair serves every row of this adapter.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        targetSdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(parent, R.layout.item_order_list);
        return viewHolder;
    }

    class MyViewHolder extends BaseRecyclerViewHolder<OrderListBean.OrderBean, ItemOrderListBinding> {

        public MyViewHolder(ViewGroup parent, int id) {
            super(parent, id);
        }

        @Override
        public void onBindViewHolder(OrderListBean.OrderBean data, int position) {
            try {
                //后台返回的时间为空
                String orderTime = data.getEndTime();
                // A null time stays null and is passed on as is. A string that does not match sdf
                // throws ParseException, so this bind sets no order time and only prints the
                // trace.
                if (orderTime != null) orderTime = targetSdf.format(sdf.parse(orderTime));
                binding.setOrderTime(orderTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            binding.setLicenseNo(data.getCarPlateNumber());
            // Brand and model are joined with no space between them.
            String carName = data.getCarBrandName() + data.getCarModel();
            binding.setVehicleType(carName);
            binding.setOrderNo(data.getOrderNo());
            binding.setServiceTime(data.getDrivingTime() + "分钟");
            double boughtAmount = data.getInsuranceAmount();
            // The insurance line shows only for amounts above zero, truncated to whole yuan: 29.9
            // shows as 已购保险￥29.
            if (boughtAmount > 0) {
                binding.tvInvoice.setVisibility(View.VISIBLE);
                binding.setInvoice(String.format("已购保险￥%d", (int) boughtAmount));
            } else {
                binding.tvInvoice.setVisibility(View.GONE);
            }
            double length = 0.0;
            // A null or non-numeric distance falls back to 0.0. The finally block always sets the
            // text with one decimal, so "12.36" shows as 12.4公里.
            try {
                length = Double.parseDouble(data.getDrivingLong());
            } catch (NumberFormatException | NullPointerException e) {
                length = 0.0;
            } finally {
                binding.setDistance(String.format("%.1f公里", length));
            }
            // Tags the row view with the position it was bound at.
            itemView.setTag(position);
        }
    }
}
