package app.di;

import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity;
import com.solsaza.zzamtoon_n.external.episode.EpisodeActivity;
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity;
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity;
import com.solsaza.zzamtoon_n.view.coin.CoinHistoryActivity;
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity;
import com.solsaza.zzamtoon_n.view.coin.LandingActivity;
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity;
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity;
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity;
import com.solsaza.zzamtoon_n.view.intro.IntroActivity;
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity;
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;
import com.solsaza.zzamtoon_n.view.login.SNSLoginWebviewActivity;
import com.solsaza.zzamtoon_n.view.main.giftbox.GiftBoxActivity;
import com.solsaza.zzamtoon_n.view.search.SearchActivity;
import com.solsaza.zzamtoon_n.view.setting.AccountManagementActivity;
import com.solsaza.zzamtoon_n.view.setting.BusinessInfoActivity;
import com.solsaza.zzamtoon_n.view.setting.ChangePasswordActivity;
import com.solsaza.zzamtoon_n.view.setting.CouponActivity;
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity;
import com.solsaza.zzamtoon_n.view.setting.EventActivity;
import com.solsaza.zzamtoon_n.view.setting.SettingActivity;
import com.solsaza.zzamtoon_n.view.setting.TermsAndConditionsActivity;
import com.solsaza.zzamtoon_n.view.setting.TicketHistoryActivity;
import com.solsaza.zzamtoon_n.view.viewer.WebViewCommentActivity;
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity;
import com.solsaza.zzamtoon_n.view.webview.view.CalledByJSWebviewActivity;

import app.episode.EpisodeViewerActivity;
import app.home.HomeActivity;
import app.main.MainActivity;
import app.webview2.WebViewActivity;
import e4.y_2;

/**
 * Per-activity graph that fills injected fields from the app and session components.
 */
public final class ActivityComponent extends ActivityComponentBase {
    public final AppComponent appComponent;
    public final ActivityComponent self = this;

    public final SessionComponent sessionComponent;

    public ActivityComponent(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    /**
     * Builds a fresh preferences object on each call; nothing here caches it.
     */
    public final AppPreferences createPreferenceHelper() {
        return new AppPreferences((SolsazaApplication) appComponent.module.a);
    }

    /**
     * The instance is discarded, so callers get only the constructor's side effects.
     */
    public final void createCacheHolder() {
        new UrlBuilder((SolsazaApplication) appComponent.module.a);
    }

    /**
     * Returns a new tracker on each call, so every activity holds its own copy.
     */
    public final AnalyticsTracker createNetworkHelper() {
        return new AnalyticsTracker((SolsazaApplication) appComponent.module.a);
    }

    @Override
    public final o7.a_2.c_2 a() {
        // The size passed here must match the twenty-one keys added below.
        I9.c_2.a(21, "expectedSize");
        // Keys of every view model that the view model component can create
        e4.m_2.a_2 builder = new e4.m_2.a_2<>(21);
        // Every key maps to the same marker value; only membership matters.
        Boolean present = Boolean.TRUE;
        builder.b("w6.c", present);
        builder.b("w6.g", present);
        builder.b("A6.p", present);
        builder.b("F6.d", present);
        builder.b("V6.c", present);
        builder.b("V6.j", present);
        builder.b("s6.a", present);
        builder.b("V6.v", present);
        builder.b("C6.f", present);
        builder.b("F6.v", present);
        builder.b("V6.C", present);
        builder.b("j6.d", present);
        builder.b("V6.E", present);
        builder.b("b7.b", present);
        builder.b("d7.p", present);
        builder.b("p6.a", present);
        builder.b("V6.G", present);
        builder.b("V6.I", present);
        builder.b("f7.b", present);
        builder.b("V6.L", present);
        builder.b("V6.N", present);
        // The built map is read-only once returned by the builder.
        y_2 keyMap = builder.a();
        t7.b_2 viewModelKeys = new t7.b_2<>(keyMap);
        // The builder receives both components so created view models can reach app and session
        // scoped objects.
        ErrorHandlingFlow viewModelBuilder = new ErrorHandlingFlow(appComponent, sessionComponent);
        return new o7.a_2.c_2(viewModelKeys, viewModelBuilder);
    }

    /**
     * Every activity injector below follows the same four-step sequence: preferences, the shared
     * controller, the tracker, then the cache call whose result is dropped.
     */
    @Override
    public final void injectCutDetailActivity(CutDetailActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        // Comes from the app-wide provider, so all activities can share one controller if that
        // provider caches.
        activity.networkHelper = appComponent.controllerProvider.get();
        // The field named cacheHolder receives the tracker; the names do not match the types.
        activity.cacheHolder = createNetworkHelper();
        // Runs after the fields are set; it assigns nothing to the activity.
        createCacheHolder();
    }

    @Override
    public final void inject(CouponActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectPurchaseHybridActivity(PurchaseHybridActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectTicketHistoryActivity(TicketHistoryActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectCoinHistoryActivity(CoinHistoryActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectLandingActivity(LandingActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(SettingActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectCharacterDetailActivity(CharacterDetailActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectFreeCoinActivity(FreeCoinActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectMainActivity(MainActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectEpisodeWebtoonActivity(EpisodeWebtoonActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectEpisodeActivity(EpisodeActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectCalledByJsWebviewActivity(CalledByJSWebviewActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectIntroActivity(IntroActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectWebViewActivity(WebViewActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(CustomerCenterActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(AccountManagementActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(ChangePasswordActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(TermsAndConditionsActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectGiftBoxActivity(GiftBoxActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectWebviewViewerActivity(WebviewViewerActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(BusinessInfoActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(EventActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectHomeActivity(HomeActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectWebViewCommentActivity(WebViewCommentActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectSnsLoginWebviewActivity(SNSLoginWebviewActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectMainRenewActivity(MainRenewActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectSearchActivity(SearchActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(AdultCertifyActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectJoinAndLoginRenewActivity(JoinAndLoginRenewActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectFindPasswordActivity(FindPasswordActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectEpisodeViewerActivity(EpisodeViewerActivity activity) {
        activity.preferenceHelper = createPreferenceHelper();
        activity.networkHelper = appComponent.controllerProvider.get();
        activity.cacheHolder = createNetworkHelper();
        createCacheHolder();
    }

    /**
     * Passes this component along so the result can build children bound to the same session.
     */
    @Override
    public final com.google.android.gms.common.internal.t_2 E() {
        return new com.google.android.gms.common.internal.t_2(appComponent, sessionComponent, self);
    }

}
