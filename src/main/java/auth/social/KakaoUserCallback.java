/*
 * Receives the Kakao profile after a successful login and completes the shared login result of an
 * SnsLoginHandler. A user object sets code "0" with the numeric id as text and the account e-mail,
 * while no user sets code "10". In either case the handler's listener, if set, is called once.
 */
package auth.social;

import app.di.AppLogger;

import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KakaoUserCallback implements Function2 {
   public final SnsLoginHandler holder;

   public KakaoUserCallback(SnsLoginHandler holder) {
      this.holder = holder;
   }

   public final Object invoke(Object userArg, Object errorArg) {
      User user = (User)userArg;
      Throwable error = (Throwable)errorArg;
      SnsLoginHandler handler = this.holder;
      String email;
      String text;
      if (user != null) {
         text = String.valueOf(user.getId());
         Account account = user.getKakaoAccount();
         // The e-mail stays null when the user has no Kakao account object, unlike the Facebook
         // path, which falls back to an empty string.
         email = null;
         if (account != null) {
            email = account.getEmail();
         }

         String line = "email :: " + email + " | id :: " + text + " ";
         AppLogger.debug(line);
         handler.getResult().setResultCode("0");
         handler.getResult().setSnsEmail(email);
         handler.getResult().setSnsId(text);
         SnsLoginHandler.ResultListener listener = handler.listener;
         if (listener != null) {
            listener.onResult(handler.getResult());
         }
      } else {
         // On failure the e-mail and id are not touched, so values from an earlier login remain in
         // the shared result.
         String prefix = "# User 정보 요청 실패 :: ";
         if (error != null) {
            text = error.getMessage();
         } else {
            text = null;
         }

         AppLogger.debug(prefix + text);
         handler.getResult().setResultCode("10");
         SnsLoginHandler.ResultListener listener = handler.listener;
         if (listener != null) {
            listener.onResult(handler.getResult());
         }
      }

      return Unit.INSTANCE;
   }
}
