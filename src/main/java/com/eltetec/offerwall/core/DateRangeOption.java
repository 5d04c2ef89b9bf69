/*
 * Enum of selectable date ranges, from week to year, each carrying only a display label.
 */
package com.eltetec.offerwall.core;

public enum DateRangeOption {
    week("1주일"),
    month("1개월"),
    months("3개월"),
    half_year("6개월"),
    year("1년");

    private final String label;

    DateRangeOption(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
