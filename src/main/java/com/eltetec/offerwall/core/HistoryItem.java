/*
 * Serializable holder for one history entry's title, code, date and coin, each kept as a plain
 * string behind a getter and setter.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class HistoryItem implements Serializable {

    /**
     * All four fields start as empty strings, so a getter returns "" until a setter assigns
     * another value.
     */
    private String title		= "";
    private String code 	= "";
    private String date 	= "";
    private String coin 	= "";

    public String getCoin() {
        return coin;
    }
    public String getDate() {
        return date;
    }
    public String getCode() {
        return code;
    }
    public String getTitle() {
        return title;
    }
    public void setCoin(String coin) {
        this.coin = coin;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
