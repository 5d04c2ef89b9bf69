/*
 * Builds a token result that holds the claims decoded from a token string.
 */
package auth.token;

import auth.TagResultClickHandler;

import com.google.android.gms.internal.firebase_auth_api.zzxy;

import logging.TagLogger;

import java.util.HashMap;
import java.util.Map;

public final class TokenResultFactory {
   public static final TagLogger logger = new TagLogger("GetTokenResultFactory");

   public static TagResultClickHandler parseTokenResult(String token) {
      Map<String, Object> claims;
      try {
         claims = TokenClaimsDecoder.decodeClaims(token);
      } catch (zzxy e) {
         TagLogger log = logger;
         Object[] args = new Object[0];
         log.logError(e, "Error parsing token claims", args);
         // A token whose claims cannot be parsed still yields a result, logged as an error, with
         // an empty mutable claims map instead of null.
         claims = new HashMap<>();
      }

      TagResultClickHandler result = new TagResultClickHandler();
      result.claims = claims;
      return result;
   }
}
