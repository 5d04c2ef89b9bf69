/*
 * Carries an error code, a message and an optional extra string for API failures, with helpers
 * that sort codes into groups. Codes 1001 and 1002 describe local network and JSON failures whose
 * messages come from string resources in the Context constructor, as InitRequester uses them;
 * server codes arrive with their own message through the other constructors.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import com.eltetec.offerwall.R;

public class ApiError {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_11 = 11;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_29 = 29;
    public static final int CODE_71 = 71;
    public static final int CODE_88 = 88;
    public static final int CODE_99 = 99;

    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1008 = 1008;
    public static final int CODE_9999 = 9999;

    private int code;
    private String message;
    private String extra;

    /**
     * These checks test the argument, not this object's code, so classifying an instance means
     * passing its getCode().
     */
    public boolean isCode11(int code) {
        return code == CODE_11;
    }

    public boolean isCode21To23(int code) {
        return code == CODE_21 ||
                code == CODE_22 ||
                code == CODE_23;
    }

    /**
     * Thirteen server codes count as known; the local codes 1001, 1002, 1008 and 9999 all return
     * false.
     */
    public boolean isKnownCode(int code) {
        return code == CODE_1 ||
                code == CODE_2 ||
                code == CODE_3 ||
                code == CODE_4 ||
                code == CODE_5 ||
                code == CODE_11 ||
                code == CODE_21 ||
                code == CODE_71 ||
                code == CODE_22 ||
                code == CODE_23 ||
                code == CODE_29 ||
                code == CODE_88 ||
                code == CODE_99;
    }

    /**
     * Leaves code at 0 and message and extra null until the setters run.
     */
    public ApiError() {}

    /**
     * Only 1001 and 1002 get a message; any other code, including 1008 and 9999, leaves message
     * null, and context is only dereferenced in those two cases.
     */
    public ApiError(Context context, int code) {
        this.code = code;
        switch (code) {
            case CODE_1001:
                setMessage(context.getString(R.string.eltetec_offerwall_network_error));
                break;
            case CODE_1002:
                setMessage(context.getString(R.string.eltetec_offerwall_json_error));
                break;
        }
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiError(int code, String message, String extra) {
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
