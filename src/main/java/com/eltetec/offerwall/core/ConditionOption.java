/*
 * Enum of point-history filters, each pairing a numeric code (9, 0 or 1) with a display label; the
 * code is separate from the ordinal.
 */
package com.eltetec.offerwall.core;

public enum ConditionOption {
    all(9, "전체"),
    save(0, "적립"),
    deduct(1, "차감");

    private final int value;
    private final String label;

    ConditionOption(int value, String label) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() { return value; }
}
