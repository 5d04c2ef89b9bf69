/*
 * Serializable set of four check-in message strings (ready, complete, finish, success), each
 * starting empty. Only success is set in CheckInViewModel when the reply code is 0.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class CheckInMessages implements Serializable {
    private String ready = "";
    private String complete = "";
    private String finish = "";
    private String success = "";

    public String getComplete() {
        return complete;
    }

    public String getFinish() {
        return finish;
    }

    public String getReady() {
        return ready;
    }

    public String getSuccess() {
        return success;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
