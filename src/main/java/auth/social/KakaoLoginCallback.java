package auth.social;

import app.di.AppLogger;

import com.facebook.appevents.n_2;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.common.model.AuthErrorCause;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import functions.BiConsumer;

import kakao.KakaoUserClient;
import kakao.UserResponseCallback;

import lang.Unit;

/**
 * Handles the Kakao login result: success fetches the user profile, failure reports code "10".
 */
public final class KakaoLoginCallback implements BiConsumer {
   public final SnsLoginHandler holder;

   public KakaoLoginCallback(SnsLoginHandler holder) {
      this.holder = holder;
   }

   public final Object invoke(Object tokenArg, Object errorArg) {
      OAuthToken token = (OAuthToken)tokenArg;
      Throwable error = (Throwable)errorArg;
      SnsLoginHandler handler = this.holder;
      AppLogger logger;
      String message;
      if (token != null) {
         logger = AppLogger.INSTANCE;
         // The token itself is masked in the log.
         n_2.a("로그인 성공 token :: ", "***", logger);
         KakaoUserClient client = (KakaoUserClient)KakaoUserClient.instance.getValue();
         KakaoUserCallback userCallback = new KakaoUserCallback(handler);
         client.userApi.me(true, (String)null).enqueue(new UserResponseCallback(userCallback));
      } else {
         logger = AppLogger.INSTANCE;
         if (error != null) {
            message = error.toString();
         } else {
            message = null;
         }

         n_2.a("error :: ", message, logger);
         // A user cancel or an access denial returns with no listener call, so the caller hears
         // nothing.
         if (error instanceof ClientError) {
            if (((ClientError)error).d() == ClientErrorCause.Cancelled) {
               return Unit.INSTANCE;
            }
         } else if (error instanceof AuthError) {
            if (((AuthError)error).d() == AuthErrorCause.AccessDenied) {
               return Unit.INSTANCE;
            }
         }

         // "10" is the failure code shared by all login paths here.
         handler.getResult().setResultCode("10");
         SnsLoginHandler.ResultListener listener = handler.listener;
         if (listener != null) {
            listener.onResult(handler.getResult());
         }
      }

      return Unit.INSTANCE;
   }
}
