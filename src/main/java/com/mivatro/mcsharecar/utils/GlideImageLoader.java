package com.mivatro.mcsharecar.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;
import com.mivatro.mcsharecar.R;

import java.io.File;

/**
 * The image picker's loader: shows local picture files through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Glide fits the picture to the view itself, so width and height are not used.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path is a local file; when it fails to load, the view shows default_image instead.
        Glide.with(activity).load(new File(path)).error(R.mipmap.default_image).into(imageView);
    }
}
