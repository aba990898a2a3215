package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Stand-in for ImagePicker's ImageLoader (com.lzy.imagepicker.loader), written for this project's
 * calls: how the screens show a picked picture (utils.GlideImageLoader implements it).
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
