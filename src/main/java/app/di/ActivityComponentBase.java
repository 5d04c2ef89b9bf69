/*
 * Collects, in one abstract base, every injector interface the activity component must satisfy,
 * plus the entry points for view-model factories and fragment-component builders. It has no body
 * of its own; ActivityComponent supplies each method. Adding a screen therefore means adding its
 * injector interface to this list and its method to that class. The final GeneratedComponent is
 * Hilt's marker for generated component types.
 */
package app.di;

import app.account.FindPasswordActivityInjector;
import app.account.JoinAndLoginRenewActivityInjector;
import app.account.SnsLoginWebviewActivityInjector;
import app.certify.AdultCertifyComponent;
import app.coin.CoinHistoryActivityInjector;
import app.coin.FreeCoinActivityInjector;
import app.coin.LandingActivityInjector;
import app.cut.CharacterDetailActivityInjector;
import app.cut.CutDetailActivityInjector;
import app.episode.EpisodeViewerActivityInjector;
import app.episode.EpisodeWebtoonActivityInjector;
import app.external.episode.EpisodeActivityInjector;
import app.external.inapp.PurchaseHybridActivityInjector;
import app.external.main.MainRenewActivityInjector;
import app.giftbox.GiftBoxActivityInjector;
import app.home.ComponentInjector;
import app.intro.IntroActivityInjector;
import app.main.MainActivityInjector;
import app.search.SearchActivityInjector;
import app.setting.AccountManagementComponent;
import app.setting.BusinessInfoComponent;
import app.setting.ChangePasswordComponent;
import app.setting.CouponComponent;
import app.setting.CustomerCenterComponent;
import app.setting.EventComponent;
import app.setting.SettingComponent;
import app.setting.TermsAndConditionsComponent;
import app.setting.TicketHistoryComponent;
import app.viewer.WebViewCommentActivityInjector;
import app.viewer.WebviewViewerActivityInjector;
import app.webview2.CalledByJsWebviewActivityInjector;
import app.webview2.WebViewActivityInjector;

/**
 * The concrete subclass must implement every abstract method these interfaces declare, or it fails
 * to compile. The order of the list has no effect.
 */
public abstract class ActivityComponentBase implements
      AdultCertifyComponent,
      EpisodeActivityInjector,
      PurchaseHybridActivityInjector,
      MainRenewActivityInjector,
      ComponentInjector,
      CoinHistoryActivityInjector,
      FreeCoinActivityInjector,
      LandingActivityInjector,
      CharacterDetailActivityInjector,
      CutDetailActivityInjector,
      EpisodeWebtoonActivityInjector,
      EpisodeViewerActivityInjector,
      IntroActivityInjector,
      FindPasswordActivityInjector,
      JoinAndLoginRenewActivityInjector,
      SnsLoginWebviewActivityInjector,
      MainActivityInjector,
      GiftBoxActivityInjector,
      SearchActivityInjector,
      AccountManagementComponent,
      BusinessInfoComponent,
      ChangePasswordComponent,
      CouponComponent,
      CustomerCenterComponent,
      EventComponent,
      SettingComponent,
      TermsAndConditionsComponent,
      TicketHistoryComponent,
      WebViewCommentActivityInjector,
      WebviewViewerActivityInjector,
      CalledByJsWebviewActivityInjector,
      WebViewActivityInjector,
      viewmodel.ViewModelFactoryWrapper.EntryPoint,
      managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {}
