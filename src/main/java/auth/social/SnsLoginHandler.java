package auth.social;

import app.di.SolsazaApplication;

import com.solsaza.zzamtoon_n.network.vo.ResOAuth;

import lang.Lazy2;

import lazy.LazyFactory;

import providers.DefaultProvider;

/**
 * Shared state for social logins; all callbacks write into one lazily created ResOAuth result.
 */
public final class SnsLoginHandler {
   public final Lazy2 googleClient;
   public final KakaoLoginCallback kakaoLoginCallback;
   public ResultListener listener;
   public final SolsazaApplication host;
   public final Lazy2 result;

   public SnsLoginHandler(SolsazaApplication host) {
      this.host = host;
      // Every provider fills the same result object, so a later login overwrites the fields of an
      // earlier one.
      this.result = LazyFactory.lazyOf(new DefaultProvider(1));
      this.googleClient = LazyFactory.lazyOf(new GoogleApiClientFactory(this));
      this.kakaoLoginCallback = new KakaoLoginCallback(this);
   }

   public final ResOAuth getResult() {
      return (ResOAuth)this.result.getValue();
   }

   public interface ResultListener {
      void onResult(ResOAuth result);
   }
}
