/*
 * Serializable holder for the user's id, name, grade, token and agreement flag, plus the publisher
 * display settings, so it can travel as one Bundle or Intent extra. Every string starts empty and
 * grade starts as "P", so getters return null only if a setter was given null.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class AgreeState implements Serializable {

    private String userId = "";
    private String userName = "";
    private String grade = "P";
    /**
     * Stays false until setAgreed(true) runs.
     */
    private boolean agreed = false;
    /**
     * Setters store whatever they get, null included, and the getters return it as is.
     */
    private String token = "";
    // what init answers: the publisher's colour, title, point unit and agreement page
    private String colorFlag = "";
    private String topTitle = "";
    private String pointUnit = "";
    private String agreeContext = "";

    public String getColorFlag() { return colorFlag; }
    public String getTopTitle() { return topTitle; }
    public String getPointUnit() { return pointUnit; }
    public void setColorFlag(String colorFlag) { this.colorFlag = colorFlag; }
    public void setTopTitle(String topTitle) { this.topTitle = topTitle; }
    public void setPointUnit(String pointUnit) { this.pointUnit = pointUnit; }
    public void setAgreeContext(String agreeContext) { this.agreeContext = agreeContext; }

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
