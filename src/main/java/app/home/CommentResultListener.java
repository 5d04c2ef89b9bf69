/*
 * Receives the comment activity result, logs it and forwards it to the owning HomeActivity's
 * onCommentResult.
 */
package app.home;

import android.content.Intent;

import app.di.AppLogger;
import androidx.activity.result.ActivityResultCallback;

public final class CommentResultListener implements ActivityResultCallback<Object> {
    public final HomeActivity owner;

    public CommentResultListener(HomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        int DEFAULT_INT = HomeActivity.DEFAULT_INT;
        // Intent.class.cast throws ClassCastException for a non-Intent result before logging; null
        // passes through unchanged.
        AppLogger.INSTANCE.debug("## startActivityForComment :: result :: " + Intent.class.cast(result) + " ##");
        owner.onCommentResult((Intent) result);
    }
}
