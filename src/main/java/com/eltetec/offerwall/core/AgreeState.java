package com.eltetec.offerwall.core;

import java.io.Serializable;

/**
 * Serializable consent state. It starts not agreed, with grade "P" and empty strings; the setters
 * accept null, and the getters then return it.
 */
public class AgreeState implements Serializable {

    private String userId = "";
    private String userName = "";
    private String grade = "P";
    private boolean agreed = false;
    private String token = "";

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public String getGrade() {
        return grade;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAgreed() {
        return agreed;
    }
}
