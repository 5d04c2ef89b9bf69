/*
 * Extends the status callback with a no-argument completion notice.
 */
package auth.token;

public interface SuccessCallback extends StatusCallback {
   void onComplete();
}
