/*
 * Callback contract that receives a Google Play services Status result.
 */
package auth.token;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
   void onStatus(Status status);
}
