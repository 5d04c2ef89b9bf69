package auth.social;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds the sign-in client from the default options, forcing the app's own client id.
 */
public final class GoogleApiClientFactory implements Function0 {
   public final SnsLoginHandler owner;

   public GoogleApiClientFactory(SnsLoginHandler owner) {
      this.owner = owner;
   }

   public final Object invoke() {
      Context context = this.owner.host;
      // The default sign-in options with the app's own client id for the id token, and the e-mail.
      String clientId = context.getString(2131951861);
      GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
              .requestIdToken(clientId).requestEmail().build();
      return GoogleSignIn.getClient(context, options);
   }
}
