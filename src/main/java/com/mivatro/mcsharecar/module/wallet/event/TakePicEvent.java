package com.mivatro.mcsharecar.module.wallet.event;

/**
 * Posted when the camera's photo is saved, with the path of the saved file.
 */
public class TakePicEvent {
    private String imgPath;

    /**
     * TakePicActivity puts this path into the tapped slot and uploads it.
     */
    public TakePicEvent(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }
}
