package auth.social;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.q_2;

import errors.StatusMapper;

import functions.NoArgFunction;

import signin.SignInClient;

import signinapi.SignInApis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Lazily builds the sign-in client from the default options, forcing the app's own client id.
 */
public final class GoogleApiClientFactory implements NoArgFunction {
   public final SnsLoginHandler owner;

   public GoogleApiClientFactory(SnsLoginHandler owner) {
      this.owner = owner;
   }

   public final Object invoke() {
      Context context = this.owner.host;
      GoogleSignInOptions options = GoogleSignInOptions.k;
      new HashSet();
      new HashMap();
      q_2.i(options);
      ArrayList scopeList = options.b;
      HashSet scopes = new HashSet(scopeList);
      boolean serverAuthRequested = options.e;
      boolean forceRefreshToken = options.f;
      String serverClientId = options.g;
      Account account = options.c;
      String hostedDomain = options.h;
      HashMap extensions = GoogleSignInOptions.U(options.i);
      String logSessionId = options.j;
      String clientId = context.getString(2131951861);
      // The string resource must be non-empty, or this check fails.
      q_2.e(clientId);
      boolean sameClientId;
      // A server client id already present in the options must equal the app's id; otherwise the
      // assertion below fails.
      if (serverClientId == null || serverClientId.equals(clientId)) {
         sameClientId = true;
      } else {
         sameClientId = false;
      }

      q_2.a("two different server client ids provided", sameClientId);
      scopes.add(GoogleSignInOptions.l);
      scopes.add(GoogleSignInOptions.m);
      Scope idScope;
      // When scope o is present, scope n is dropped because o already covers it.
      if (scopes.contains(GoogleSignInOptions.o)) {
         idScope = GoogleSignInOptions.n;
         if (scopes.contains(idScope)) {
            scopes.remove(idScope);
         }
      }

      // Adds scope m again whenever the account is null or the scope set is non-empty.
      if (account == null || !scopes.isEmpty()) {
         scopes.add(GoogleSignInOptions.m);
      }

      scopeList = new ArrayList(scopes);
      // Rebuilds the options from the merged scopes, with the flag after the account set to true
      // and the app's client id in place of the original one.
      options = new GoogleSignInOptions(3, scopeList, account, true, serverAuthRequested, forceRefreshToken, clientId, hostedDomain, extensions, logSessionId);
      com.google.android.gms.common.api.a_2<GoogleSignInOptions> api = SignInApis.GOOGLE_SIGN_IN;
      StatusMapper mapper = new StatusMapper(1);
      Looper mainLooper = Looper.getMainLooper();
      // Results are delivered on the main looper.
      return new SignInClient(context, api, options, new com.google.android.gms.common.api.d_2.a_2(mapper, mainLooper));
   }
}
