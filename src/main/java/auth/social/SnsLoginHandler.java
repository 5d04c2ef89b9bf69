/*
 * Coordinates social login with Google, Kakao and Naver and gathers each outcome into one lazily
 * created ResOAuth shared by all providers. Each path, directly or through a callback object
 * holding this handler, sets a result code ("0" on success, "10" otherwise) and the account
 * fields, then passes that same ResOAuth to the listener. Only loginKakao stores a listener.
 * requestGoogle uses whatever listener is already set and skips notification when it is null.
 */
package auth.social;

import android.app.Activity;
import android.content.Context;

import app.di.SolsazaApplication;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.kakao.sdk.user.UserApiClient;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.oauth.NidOAuthBehavior;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.network.vo.ResOAuth;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SnsLoginHandler {
   /**
    * Built by GoogleApiClientFactory on the first getValue, so the sign-in options are read only
    * when a Google login needs the sign-in Intent.
    */
   public final Lazy<GoogleSignInClient> googleClient;
   public final KakaoLoginCallback kakaoLoginCallback;
   public ResultListener listener;
   public final SolsazaApplication host;
   /**
    * Holds one instance for the handler's lifetime. Every login writes into it, so fields left by
    * an earlier attempt stay until they are overwritten.
    */
   private final Lazy<ResOAuth> result;

   public SnsLoginHandler(SolsazaApplication host) {
      this.host = host;
      this.result = LazyKt.lazy(ResOAuth::new);
      this.googleClient = LazyKt.lazy(new GoogleApiClientFactory(this));
      this.kakaoLoginCallback = new KakaoLoginCallback(this);
   }

   public final ResOAuth getResult() {
      return this.result.getValue();
   }

   /** Google: a cached account answers "0" with its e-mail and id; otherwise "10" with the sign-in Intent. */
   public final void requestGoogle() {
      GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(host);
      if (account != null) {
         getResult().setResultCode("0");
         getResult().setSnsEmail(account.getEmail() != null ? account.getEmail() : "");
         getResult().setSnsId(account.getId());
         if (listener != null) {
            listener.onResult(getResult());
            return;
         }
      }
      getResult().setResultCode("10");
      getResult().setGoogleSignInIntent(googleClient.getValue().getSignInIntent());
      if (listener != null) {
         listener.onResult(getResult());
      }
   }

   /** Kakao: KakaoTalk when it is installed, else the Kakao account login. */
   public final void loginKakao(Activity activity, ResultListener listener) {
      this.listener = listener;
      if (UserApiClient.getInstance().isKakaoTalkLoginAvailable(activity)) {
         UserApiClient.getInstance().loginWithKakaoTalk(activity, kakaoLoginCallback);
      } else {
         UserApiClient.getInstance().loginWithKakaoAccount(activity, kakaoLoginCallback);
      }
   }

   /** Naver: initialises the SDK with the app's client values and authenticates afresh. */
   public final void requestNaver(Context context) {
      NaverIdLoginSDK sdk = NaverIdLoginSDK.INSTANCE;
      sdk.showDevelopersLog(false);
      sdk.initialize(context, context.getString(R.string.NAVER_CLIENT_ID),
              context.getString(R.string.NAVER_CLIENT_SECRET_KEY), context.getString(R.string.NAVER_CLIENT_NAME));
      sdk.logout();
      sdk.setBehavior(NidOAuthBehavior.DEFAULT);
      sdk.authenticate(context, new NaverLoginCallback(this));
   }

   /**
    * Receives the handler's shared ResOAuth, the same object on every call, so a listener that
    * keeps it will see later logins change it.
    */
   public interface ResultListener {
      void onResult(ResOAuth result);
   }
}
