/*
 * Builds a fresh map of the device model and brand, read from android.os.Build, on each toParams
 * call. It keeps no fields of its own.
 */
package com.eltetec.offerwall.core;

import android.os.Build;

import java.io.Serializable;
import java.util.HashMap;

/** The device facts every full request starts from. */
public class BuildInfo implements Serializable {
    public HashMap<String, String> toParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", Build.MODEL);
        params.put("brand", Build.BRAND);
        return params;
    }
}
