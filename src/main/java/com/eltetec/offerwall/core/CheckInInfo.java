/*
 * Serializable holder for one check-in event: code, title, button text, status, icon, border flag
 * and a set of messages. Every string field starts empty and status starts at 0. CheckInViewModel
 * fills it from the server reply, and a screen can pass it between components because it is
 * Serializable.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class CheckInInfo implements Serializable {
    private String code = "";
    private String title = "";
    private String button = "";
    private int status = 0;
    private String icon = "";
    private boolean isBackgroundBorder = false;
    private CheckInMessages messages = new CheckInMessages();

    public void setButton(String button) {
        this.button = button;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getButton() {
        return button;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setBackgroundBorder(boolean backgroundBorder) {
        isBackgroundBorder = backgroundBorder;
    }

    /**
     * If setMessages(null) was called, this makes a new empty CheckInMessages, so callers and
     * toString never get null.
     */
    public CheckInMessages getMessages() {
        if (messages == null) {
            messages = new CheckInMessages();
        }
        return messages;
    }

    public void setMessages(CheckInMessages messages) {
        this.messages = messages;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBackgroundBorder() {
        return isBackgroundBorder;
    }

    /**
     * Builds a multi-line dump of the fields and messages for logging, reading everything through
     * the getters.
     */
    @Override
    public String toString() {
        return "check in : " +
                "code=" + getCode() + "\n" +
                "status=" + getStatus() + "\n" +
                "title=" + getTitle() + "\n" +
                "button=" + getButton() + "\n" +
                "icon=" + getIcon() + "\n" +
                "isBackgroundBorder=" + isBackgroundBorder() + "\n" +
                "ready=" + getMessages().getReady() + "\n" +
                "complete=" + getMessages().getComplete() + "\n" +
                "finish=" + getMessages().getFinish() + "\n" +
                "success=" + getMessages().getSuccess();
    }
}
