/*
 * Text banner entry that adds a title, defaulting to empty, to the fields it inherits from
 * BaseItem.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class BannerItem2 extends BaseItem implements Serializable {
    private String title = "";

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
