/*
 * Serializable title, image URL and target URL for one offer, each defaulting to an empty string,
 * so getters return null only after a setter was given null.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class AppInfo implements Serializable {

    private String title = "";
    private String imageUrl = "";
    private String url = "";

    public void setTitle(String value) { this.title = value; }
    public void setImageUrl(String value) { this.imageUrl = value; }
    public void setUrl(String value) { this.url = value; }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
