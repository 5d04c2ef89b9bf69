/*
 * Shared state for token refreshing: a Handler and a Runnable, plus expiration and last-refresh
 * times marked volatile for cross-thread reads.
 */
package auth.token;

import android.os.Handler;

import com.google.android.gms.common.logging.Logger;

public final class TokenRefreshState {
   public static final Logger logger = new Logger("TokenRefresher", "FirebaseAuth:");
   public Runnable callback;
   public volatile long expirationTime;
   public volatile long lastRefreshTime;
   public Handler request;
}
