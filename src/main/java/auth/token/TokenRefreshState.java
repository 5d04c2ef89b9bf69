package auth.token;

import com.google.android.gms.internal.firebase_auth_api.zzg;

import logging.TagLogger;

/**
 * Holds the refresh callback, the request, and expiry and last-refresh times; the times are
 * volatile so other threads see updates.
 */
public final class TokenRefreshState {
   public static final TagLogger logger = new TagLogger("TokenRefresher", "FirebaseAuth:");
   public RefreshCallback callback;
   public volatile long expirationTime;
   public volatile long lastRefreshTime;
   public zzg request;
}
