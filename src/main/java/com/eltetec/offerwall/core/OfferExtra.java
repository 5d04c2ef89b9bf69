/*
 * A serializable BaseItem that carries one extra string, which is empty rather than null until it
 * is set.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class OfferExtra extends BaseItem implements Serializable {

    private String extraValue = "";

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public String getExtraValue() {
        return extraValue;
    }
}
