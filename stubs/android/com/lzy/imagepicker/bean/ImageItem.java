package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker.bean), written for this project's
 * calls: one picked picture, by its file path. Serializable, as the screens read the result list
 * with getSerializableExtra.
 */
public class ImageItem implements Serializable {
    public String path;
}
