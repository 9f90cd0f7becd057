package com.hihonor.hncloud.operation.bean;

import java.io.Serializable;

/**
 * Pixel size of an alert image, used to size the image view to the image's aspect ratio.
 */
public class AlertImageInfo implements Serializable {
    private int width;

    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
