/*
 * Shows guide titles as plain text rows and reports taps by position to an optional listener. The
 * owner supplies the list through setData and clicks through setOnItemClickListener, and each bind
 * reads from whichever list is current.
 */
package com.mivatro.mcsharecar.module.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatro.mcsharecar.bean.GuideBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车指南列表适配器：每行一个文章标题
 */
public class GuideItemAdapter extends RecyclerView.Adapter<GuideItemAdapter.GuideHolder> {

    private Context mContext;

    private List<GuideBean> mList = new ArrayList<>();

    public GuideItemAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GuideBean> list) {
        // The list is stored as given rather than copied, and a null list would fail in
        // getItemCount. notifyDataSetChanged redraws every row.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public GuideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder depends
        // on.
        return new GuideHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(GuideHolder holder, final int position) {
        ((TextView) holder.itemView).setText(mList.get(position).getTitle());
        // The position is captured at bind time and a new listener is set on each bind. Taps made
        // before setOnItemClickListener is called are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**点击条目监听*/
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class GuideHolder extends RecyclerView.ViewHolder {
        public GuideHolder(View itemView) {
            super(itemView);
        }
    }
}
