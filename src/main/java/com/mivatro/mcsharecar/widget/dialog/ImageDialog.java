/*
 * Shows a promotional image in a dialog and opens a detail screen when the image is tapped.
 * Builder.bean must supply the NewActivityBean before create is called. create builds the dialog
 * with an animated style, offsets it so a 480 dp tall area is vertically centred, and turns the
 * image address into a full URL for the data-bound layout. It then wires the image and close
 * buttons.
 */
package com.mivatro.mcsharecar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivatro.mcsharecar.R;
import com.mivatro.mcsharecar.bean.NewActivityBean;
import com.mivatro.mcsharecar.databinding.DialogImageBinding;
import com.mivatro.mcsharecar.module.wallet.activity.GuideToUseDetailActivity;
import com.mivatro.mcsharecar.utils.UiUtil;

public class ImageDialog extends Dialog {
    
    public ImageDialog(@NonNull Context context) {
        super(context);
    }
    
    public ImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    
    public static class Builder {
        private Context mContext;
        private ImageDialog mDialog;
        private NewActivityBean mBean;
        
        public Builder(Context context) {
            mContext = context;
        }
        
        public Builder bean(NewActivityBean bean) {
            mBean = bean;
            return this;
        }
        
        public ImageDialog create() {
            // Each create call makes a new dialog, and the click listener dismisses that instance.
            mDialog = new ImageDialog(mContext, R.style.release_dialog_anim_style);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams wl = window.getAttributes();
            // The y offset centres a 480 dp high area vertically; for example (1920 - 1440) / 2 = 240
            // pixels at 3x density.
            int screenHeight=mContext.getResources().getDisplayMetrics().heightPixels;
            wl.y = (int) ((screenHeight-UiUtil.getDp(mContext,480))/2);
            window.setAttributes(wl);
            DialogImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_image, null, false);
            View view = binding.getRoot();
            // A null bean makes this throw, so bean must be called first.
            String url=mBean.getImageAddress();
            // A non-empty address other than the marker "ads" gets the image host as a prefix;
            // anything else falls back to a fixed image URL.
            if (!TextUtils.isEmpty(url)&&!url.equals("ads")){
                // Drops one leading slash so the joined URL has a single one: "/a/b.jpg" becomes
                // "a/b.jpg" before the prefix is added.
                if (url.startsWith("/")) url = url.substring(1);
                url = "https://images.example/"+url;
            }else {
                url="http://img1.cache.hxsd.com/news/2011/08/23/23154G0T32.jpg";
            }
            // The layout binding loads the image from this URL.
            binding.setImgUrl(url);
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.iv_content:
                            Intent intent=new Intent(mContext,GuideToUseDetailActivity.class);
                            intent.putExtra("title","活动详情");
                            intent.putExtra("content",mBean.getContent());
                            mContext.startActivity(intent);
                            // Dismissed after the detail screen starts with the bean's content as
                            // its body.
                            mDialog.dismiss();
                            break;
                        case R.id.iv_close:
                            mDialog.dismiss();
                            break;
                    }
                }
            });
            
            
            // Width fills the window while height wraps the image area.
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
