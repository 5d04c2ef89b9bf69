/*
 * Lets a caller receive a single UserInfo result through onResult.
 */
package com.eltetec.offerwall.core;

public interface ContactCallback {

    void onResult(UserInfo userInfo);
}
