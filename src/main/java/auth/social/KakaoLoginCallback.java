/*
 * Handles the outcome of a Kakao login attempt for an SnsLoginHandler. A token leads on to a
 * profile request, whose answer KakaoUserCallback writes into the shared result. A failure sets
 * code "10" and notifies the listener, except when the user cancelled or denied access, where
 * nothing is reported.
 */
package auth.social;

import app.di.AppLogger;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.common.model.AuthErrorCause;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import com.kakao.sdk.user.UserApiClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KakaoLoginCallback implements Function2 {
   public final SnsLoginHandler holder;

   public KakaoLoginCallback(SnsLoginHandler holder) {
      this.holder = holder;
   }

   public final Object invoke(Object tokenArg, Object errorArg) {
      OAuthToken token = (OAuthToken)tokenArg;
      Throwable error = (Throwable)errorArg;
      SnsLoginHandler handler = this.holder;
      String message;
      if (token != null) {
         AppLogger.debug("로그인 성공 token :: ***");
         UserApiClient.getInstance().me(new KakaoUserCallback(handler));
      } else {
         if (error != null) {
            message = error.toString();
         } else {
            message = null;
         }

         AppLogger.debug("error :: " + message);
         // A client-side cancellation and an access-denied auth error both end quietly with no
         // listener call, so the caller gets no result for them.
         if (error instanceof ClientError) {
            if (((ClientError)error).getReason() == ClientErrorCause.Cancelled) {
               return Unit.INSTANCE;
            }
         } else if (error instanceof AuthError) {
            if (((AuthError)error).getReason() == AuthErrorCause.AccessDenied) {
               return Unit.INSTANCE;
            }
         }

         handler.getResult().setResultCode("10");
         SnsLoginHandler.ResultListener listener = handler.listener;
         if (listener != null) {
            listener.onResult(handler.getResult());
         }
      }

      // Unit.INSTANCE is the Kotlin void value that a Function2 callback must return.
      return Unit.INSTANCE;
   }
}
