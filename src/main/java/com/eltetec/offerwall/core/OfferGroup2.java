/*
 * Mutable holder for a named group of ValueItem entries, with an optional link and expanded and
 * visible flags. A new group starts collapsed and visible, with an empty name, a null link and an
 * empty list.
 */
package com.eltetec.offerwall.core;

import java.util.ArrayList;
import java.util.List;

public class OfferGroup2 {
    private boolean expanded = false;
    private boolean visible = true;
    private String name = "";
    private String link = null;
    private List<ValueItem> items;

    public OfferGroup2() {
        this.items = new ArrayList<>();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setItems(List<ValueItem> items) {
        // Stores the list reference it is given, so later changes by the caller show through, and
        // null is accepted.
        this.items = items;
    }

    public List<ValueItem> getItems() {
        return items;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
