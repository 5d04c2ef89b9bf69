/*
 * Turns a request's body into UTF-8 text by writing it into an Okio buffer.
 */
package com.solsaza.zzamtoon_n.network;

import java.io.IOException;

import okhttp3.Request;
import okio.Buffer;

/**
 * Base of the Retrofit builders: helpers for logging a request.
 */
public class RetrofitBuilder {

    /** The request's body as text ("" when it has none). */
    public static String bodyToString(Request request) {
        try {
            Request copy = request.newBuilder().build();
            if (copy.body() == null) return "";
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // A failed write also gives "", so an empty result does not prove the body was empty.
            return "";
        }
    }
}
