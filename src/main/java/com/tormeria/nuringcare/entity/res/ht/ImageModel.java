package com.tormeria.nuringcare.entity.res.ht;

/**
 * One archived photo: its address and when it was taken.
 */
public class ImageModel {
    private String url;
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
