/*
 * Forwards the result of an activity started for a result to a static dispatch method on the
 * detail activity, along with the activity this callback was built with.
 */
package com.eltetec.offerwall.ui.base;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Hands the inquiry screen's result back to the detail screen that opened it. */
class EltetecDetailResultCallback implements ActivityResultCallback<ActivityResult> {
    private final EltetecBaseDetailActivity activity;

    EltetecDetailResultCallback(EltetecBaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        EltetecBaseDetailActivity.dispatchContactResult(activity, result);
    }
}
