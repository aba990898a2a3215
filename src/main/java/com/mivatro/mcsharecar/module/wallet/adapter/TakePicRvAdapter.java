/*
 * Shows a fixed number of photo slots in a RecyclerView, each holding either a downscaled bitmap
 * from a stored file path or a placeholder. setSize must run first, because it sets the item count
 * and allocates the arrays that binding and setPhotoToPosition index into. Tapping an empty slot
 * sends its position to the OnTakePicClickListener, and the caller hands the resulting file back
 * through setPhotoToPosition.
 */
package com.mivatro.mcsharecar.module.wallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.utils.ImageUtil;

/**
 * 拍照Rv适配器
 */
public class TakePicRvAdapter extends RecyclerView.Adapter<TakePicRvAdapter.TakePicViewHolder> {
    
    private Context mContext;
    
    private int size;
    
    private LayoutInflater mInflater;
    
    private String[] imgPaths;
    
    /**
     * Runs parallel to imgPaths and becomes true once setPhotoToPosition fills a slot; after that,
     * taps on the slot are ignored.
     */
    private boolean[] hasPics;

    public TakePicRvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TakePicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.take_pic_item, parent, false);
        return new TakePicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TakePicViewHolder holder, final int position) {
        // A null or empty path shows the placeholder background instead of a decoded image.
        if (position < imgPaths.length && imgPaths[position] != null && !"".equals(imgPaths[position])) {
            // The image is decoded again on every bind, with 300 by 300 passed to
            // ImageUtil.compress.
            Bitmap bitmap = ImageUtil.compress(imgPaths[position], 300.0F, 300.0F);
            holder.iv.setImageBitmap(bitmap);
        } else {
            holder.iv.setImageResource(R.mipmap.photo_empty_bg);
        }
        
        holder.itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the item is bound, so a slot that already has a
                // photo never calls back to the listener.
                if (mListener != null && position < hasPics.length && !hasPics[position]) {
                    mListener.onItemClick(position);
                }
            }
        });
        
    }

    @Override
    public int getItemCount() {
        return size;
    }
    
    /**
     * Both arrays are replaced, so calling this again discards every stored path and filled flag.
     */
    public void setSize(int size) {
        this.size = size;
        hasPics = new boolean[size];
        imgPaths = new String[size];
    }
    
    /**点击拍照监听*/
    public OnTakePicClickListener mListener;
    
    public interface OnTakePicClickListener {
        void onItemClick(int position);
    }
    
    public void setOnTakePicClickListener(OnTakePicClickListener listener) {
        mListener = listener;
    }

    public void setPhotoToPosition(String filePath, int position) {
        // A position outside the arrays returns without any change or notification.
        if (position < 0 || position >= imgPaths.length || position >= hasPics.length) {
            return;
        }
        imgPaths[position] = filePath;
        hasPics[position] = true;
        // Refreshes the whole list, so every visible slot rebinds and recompresses its image.
        notifyDataSetChanged();
    }
    
    class TakePicViewHolder extends RecyclerView.ViewHolder {
        View itemRootView;
        ImageView iv;

        public TakePicViewHolder(View itemView) {
            super(itemView);
            itemRootView = itemView;
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
