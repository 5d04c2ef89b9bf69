/*
 * Serializable record whose setters write under different names than its getters read.
 * setWebviewTitle fills getTitle, setAppKey fills getAuthor, setLandingUrl fills getLink, and
 * setOutLink fills getCount. All values default to empty or 0.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class BaseItem implements Serializable {

    private String title = "";
    private String author = "";
    private int count = 0;
    private String link = "";

    public void setWebviewTitle(String value) { this.title = value; }
    public void setAppKey(String value) { this.author = value; }
    public void setLandingUrl(String value) { this.link = value; }
    public void setOutLink(int value) { this.count = value; }


    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public int getCount() {
        return count;
    }

    public String getLink() {
        return link;
    }
}
