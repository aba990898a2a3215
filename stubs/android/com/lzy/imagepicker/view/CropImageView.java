package com.lzy.imagepicker.view;

/**
 * Stand-in for ImagePicker's CropImageView (com.lzy.imagepicker.view), written for this project's
 * calls: only the crop style a screen passes to ImagePicker.setStyle (the stand-in does not crop).
 */
public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
