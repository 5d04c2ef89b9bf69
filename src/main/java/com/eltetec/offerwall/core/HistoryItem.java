package com.eltetec.offerwall.core;

import java.io.Serializable;

/**
 * Serializable record of four text fields, each starting as an empty string rather than null; the
 * setters accept null as given.
 */
public class HistoryItem implements Serializable {

    private String name		= "";
    private String code 	= "";
    private String value 	= "";
    private String extra 	= "";

    public String getExtra() {
        return extra;
    }
    public String getValue() {
        return value;
    }
    public String getCode() {
        return code;
    }
    public String getName() {
        return name;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setName(String name) {
        this.name = name;
    }
}
