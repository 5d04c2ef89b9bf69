/*
 * Callback pair through which HttpClient reports a response body or a failure.
 */
package com.eltetec.offerwall.core;

public interface ApiCallback {
    void onSuccess(String body);

    void onFailure(int status, String fail);
}
