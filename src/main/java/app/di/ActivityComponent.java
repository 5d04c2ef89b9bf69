/*
 * Fills the injectable fields of each activity screen and hands out builders for fragment and
 * view-model components. Every inject method writes the same three fields on its activity. appPref
 * gets a new AppPreferences over the application object. loginUser gets whatever the app
 * component's session controller provider returns at that moment. fbLogEventUtil gets a new
 * AnalyticsTracker. The AppComponent and SessionComponent given to the constructor are the only
 * shared state: E passes this object to each FragmentComponent it builds, and getComponents passes
 * both parents to each ViewModelComponent. No inject method depends on another, so they may run in
 * any order.
 */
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

/**
 * Dependencies.build creates a new instance on each call and ignores the activity it receives, so
 * nothing in this class is tied to one particular activity object.
 */
public final class ActivityComponent extends ActivityComponentBase {
    /**
     * Supplies the application object, the session controller provider and, through the child
     * components, the repository provider.
     */
    public final AppComponent appComponent;
    /**
     * Holds the same reference as this; E gives it to every FragmentComponent, so all fragments
     * built through one builder share one parent.
     */
    public final ActivityComponent self = this;

    /**
     * Not read here except to be passed into each ViewModelComponent that getComponents creates.
     */
    public final SessionComponent sessionComponent;

    /**
     * Stores both parents without checking them; a null AppComponent only shows up as a
     * NullPointerException at the first inject or factory call.
     */
    public ActivityComponent(AppComponent appComponent, SessionComponent sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    /**
     * Returns a new AppPreferences on every call and keeps no cached copy, so an activity and each
     * of its fragments hold separate instances. The context module's field a is cast to the
     * application class; if it holds another type, the cast throws ClassCastException.
     */
    public final AppPreferences createPreferenceHelper() {
        return new AppPreferences((SolsazaApplication) appComponent.getApplicationContextModule().a);
    }

    public final void createCacheHolder() {
        new UrlBuilder((SolsazaApplication) appComponent.getApplicationContextModule().a);
    }

    /**
     * Like createPreferenceHelper, this builds a new AnalyticsTracker over the same application
     * object on each call. FragmentComponent calls it too, so an activity and its fragments do not
     * share a tracker.
     */
    public final AnalyticsTracker createNetworkHelper() {
        return new AnalyticsTracker((SolsazaApplication) appComponent.getApplicationContextModule().a);
    }

    /**
     * Returns a fresh Components on each call: a new set of 22 names and a supplier. The names
     * equal the 22 keys of ViewModelComponent.viewModelProviders one for one, so a view model
     * added there needs its class name added here as well.
     */
    @Override
    public final viewmodel.ViewModelFactoryWrapper.Components getComponents() {
        // Class names of every view model the view model component can create
        java.util.Set<String> viewModelKeys = new java.util.HashSet<>(java.util.Arrays.asList(
                "app.cut.CutDetailViewModel",
                "search.SearchViewModel",
                "app.main.viewmodel.MainViewModel",
                "app.login.FindPasswordViewModel",
                "app.login.JoinAndLoginViewModel",
                "app.intro.IntroViewModel",
                "app.viewmodel.FinishRecyclerViewModel",
                "app.viewmodel.FinishViewModel",
                "app.viewmodel.HomeRenewViewModel",
                "app.viewmodel.HomeViewModel",
                "app.viewmodel.MainBaseViewModel",
                "app.viewmodel.MainViewModel2",
                "app.viewmodel.RankingRecyclerViewModel",
                "app.viewmodel.WaitForFreeRecyclerViewModel",
                "app.viewmodel.WaitForFreeViewModel",
                "app.viewmodel.WeeklyViewModel",
                "app.cut.CutListViewModel",
                "com.solsaza.zzamtoon_n.view.episode.viewmodel.EpisodeBaseViewModel",
                "com.solsaza.zzamtoon_n.view.coin.viewmodel.FreeCoinGeneratorViewModel",
                "com.solsaza.zzamtoon_n.view.setting.viewmodel.SettingViewModel",
                "com.solsaza.zzamtoon_n.view.StatisticsCommonViewModel",
                "com.solsaza.zzamtoon_n.view.viewer.viewmodel.WebviewViewerViewModel"));
        // The supplier creates a new ViewModelComponent, with its 22 provider objects, every time
        // it is invoked, over this component's two final parents.
        return new viewmodel.ViewModelFactoryWrapper.Components(viewModelKeys,
                () -> new ViewModelComponent(appComponent, sessionComponent));
    }

    /**
     * The three field writes are independent of each other, so their order carries no meaning; the
     * same pattern repeats in every inject method below.
     */
    @Override
    public final void injectCutDetailActivity(CutDetailActivity activity) {
        activity.appPref = createPreferenceHelper();
        // Read from the provider at injection time; whether two activities receive one shared
        // object depends on that provider, not on this class.
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        // The tracker goes into fbLogEventUtil, as HomeActivity declares it.
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    /**
     * Overloads named inject are chosen at compile time from the argument's declared type.
     * CouponActivity and the other view.setting screens use this form, while most other screens
     * have a named method.
     */
    @Override
    public final void inject(CouponActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectPurchaseHybridActivity(PurchaseHybridActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(TicketHistoryActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectCoinHistoryActivity(CoinHistoryActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectLandingActivity(LandingActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(SettingActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectCharacterDetailActivity(CharacterDetailActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectFreeCoinActivity(FreeCoinActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    /**
     * Fragments hosted by MainActivity and built through E get their own AppPreferences and
     * AnalyticsTracker, not the instances written here.
     */
    @Override
    public final void injectMainActivity(MainActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectEpisodeWebtoonActivity(EpisodeWebtoonActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectEpisodeActivity(EpisodeActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectCalledByJsWebviewActivity(CalledByJSWebviewActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectIntroActivity(IntroActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectWebViewActivity(WebViewActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(CustomerCenterActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(AccountManagementActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(ChangePasswordActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(TermsAndConditionsActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectGiftBoxActivity(GiftBoxActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectWebviewViewerActivity(WebviewViewerActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(BusinessInfoActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(EventActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void inject(HomeActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectWebViewCommentActivity(WebViewCommentActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectSnsLoginWebviewActivity(SNSLoginWebviewActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectMainRenewActivity(MainRenewActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectSearchActivity(SearchActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    /**
     * AdultCertifyActivity also goes through the inject overload; its interface,
     * AdultCertifyComponent, is first in ActivityComponentBase's list.
     */
    @Override
    public final void inject(AdultCertifyActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectJoinAndLoginRenewActivity(JoinAndLoginRenewActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    @Override
    public final void injectFindPasswordActivity(FindPasswordActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    /**
     * EpisodeViewerActivity from app.episode gets the same three values as EpisodeWebtoonActivity
     * and EpisodeActivity above, built afresh for it.
     */
    @Override
    public final void injectEpisodeViewerActivity(EpisodeViewerActivity activity) {
        activity.appPref = createPreferenceHelper();
        activity.loginUser = appComponent.getSessionControllerProvider().get();
        activity.fbLogEventUtil = createNetworkHelper();
        createCacheHolder();
    }

    /**
     * Builder for fragment components. The lambda ignores its fragment argument, so every fragment
     * built through it gets a FragmentComponent with identical parents.
     */
    @Override
    public final managers.FragmentComponentManager.FragmentComponentBuilder E() {
        // Each call makes a new FragmentComponent. Its getComponents forwards to this object, so a
        // fragment and its activity resolve the same view-model names.
        return fragment -> new FragmentComponent(appComponent, self);
    }

}
