// Stands in for the eltetec SDK core's ad-id reader, missing from the sources: answers the device's id (from ANDROID_ID) off the main thread.
package com.eltetec.offerwall.core;

import android.content.Context;
import android.provider.Settings;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class WallListener {
    public interface Callback {
        void onResult(Result result);

        void onError(Exception e);
    }

    public static final class Result {
        private final String advId;

        Result(String advId) {
            this.advId = advId;
        }

        public String getAdvId() {
            return advId;
        }
    }

    public static void init(Context context, Callback callback) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            callback.onResult(new Result(androidId == null ? null
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString()));
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
