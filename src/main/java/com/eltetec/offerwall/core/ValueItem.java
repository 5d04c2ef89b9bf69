/*
 * Entry with a title, an optional subtitle and an enabled flag. The one-argument constructor
 * starts enabled. The two-argument constructor takes the subtitle first, then the title, and
 * starts disabled.
 */
package com.eltetec.offerwall.core;

public class ValueItem {
    private boolean enabled;
    private String title;
    private String subtitle;

    public ValueItem(String title) {
        this.title = title;
        this.enabled = true;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The argument order is subtitle, then title, the reverse of the field order.
     */
    public ValueItem(String subtitle, String title) {
        this.subtitle = subtitle;
        this.title = title;
        this.enabled = false;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
}
