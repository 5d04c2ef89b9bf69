/*
 * Serializable holder of a main and a sub point value, each stored as a code string and an int
 * amount. Both codes start as "0P" and both amounts as 0, so an instance that was never set still
 * reads as zero points.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class PointInfo implements Serializable {

    private String pointCode = "0P";
    private int pointAmount = 0;

    /**
     * The sub values are set and read independently of the main ones.
     */
    private String subCode = "0P";
    private int subAmount = 0;

    public String getPointCode() {
        return pointCode;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public void setPointCode(String pointCode) {
        this.pointCode = pointCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setSubAmount(int subAmount) {
        this.subAmount = subAmount;
    }

    public String getSubCode() {
        return subCode;
    }

    public int getSubAmount() {
        return subAmount;
    }
}
