/*
 * Fills the injectable fields of fragment screens for one activity. Each inject method writes
 * appPref and fbLogEventUtil with new objects made by the parent ActivityComponent, and reads
 * loginUser from the app component's session controller provider. These are the same three values
 * an activity gets, but as separate instances. View-model lookups go to the activity component, so
 * a fragment and its activity share one list of view-model names. Beyond its two parents, a
 * fragment component keeps no state.
 */
package app.di;

import com.solsaza.zzamtoon_n.view.coin.CoinOfferwallFragment;

import app.account.EmailLoginFragment;
import app.account.SignUpFragment;
import fragments.GenreFragment;
import app.ranking.GenreTabFragment;
import app.cutlist.CutListFragment;
import app.detail.CutDetailFragment;
import app.cutlist.EpisodeListFragment;
import app.dialog.PopupImageFragment;
import app.dispatch.BannerFragment;
import app.episode.DetailFragment;
import app.genre.ComicListFragment;
import app.genre.FinishCategoryFragment;
import app.home.HomeMenuFragment;
import app.ranking.RankingFragment;
import app.dispatch.RankingPageFragment;
import app.setting.WebViewFragment;
import app.webtoon.ui.DayFragment;
import app.webtoon.home.BannerDetailFragment;
import app.home.HomeFragment;
import app.webtoon.home.RecommendFragment;
import app.webtoon.ui.MainFragment;
import app.webview2.AuthWebViewFragment;
import app.webview2.PopupWebViewFragment;

/**
 * ActivityComponent.E builds one of these on each call, passing itself as the parent.
 */
public final class FragmentComponent extends FragmentComponentBase {
    /**
     * Used here only for the session controller provider; preference and tracker objects come
     * through the activity component.
     */
    public final AppComponent appComponent;

    /**
     * Parent that makes the fresh AppPreferences and AnalyticsTracker for each fragment and
     * supplies the view-model components.
     */
    public final ActivityComponent activityComponent;

    public FragmentComponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Delegates instead of building its own set, so each call still yields a new Components whose
     * supplier creates ViewModelComponents over the activity's app and session components.
     */
    @Override
    public final viewmodel.ViewModelFactoryWrapper.Components getComponents() {
        return activityComponent.getComponents();
    }

    /**
     * Each fragment injection calls the activity component twice, so two fragments of one activity
     * never share a preferences or tracker object.
     */
    @Override
    public final void injectPopupWebViewFragment(PopupWebViewFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        // The tracker goes into fbLogEventUtil, as in the activity component.
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectEpisodeListFragment(EpisodeListFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    /**
     * Fills PopupImageFragment's three fields. The name onResult comes from the interface this
     * overrides, so renaming it here alone would stop the class compiling.
     */
    @Override
    public final void onResult(PopupImageFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    /**
     * DetailFragment receives the same three values, each built at the moment of the call.
     */
    public final void injectDetailFragment(DetailFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectMainFragment(MainFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectBannerFragment(BannerFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectRecommendFragment(RecommendFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectAuthWebViewFragment(AuthWebViewFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectDayFragment(DayFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    /**
     * This GenreFragment is imported from the fragments package, so the injector interface's
     * parameter type must be that same class.
     */
    @Override
    public final void injectGenreFragment(GenreFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectCutListFragment(CutListFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectRankingPageFragment(RankingPageFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectWebViewFragment(WebViewFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    /**
     * EmailLoginFragment gets loginUser from the same provider as its activity, so both read the
     * session controller's value at their own injection time.
     */
    @Override
    public final void injectEmailLoginFragment(EmailLoginFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectHomeMenuFragment(HomeMenuFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectComicListFragment(ComicListFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectGenreTabFragment(GenreTabFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectRankingFragment(RankingFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectSignUpFragment(SignUpFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectBannerDetailFragment(BannerDetailFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectCutDetailFragment(CutDetailFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    @Override
    public final void injectFinishCategoryFragment(FinishCategoryFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    /**
     * Overload for the imported app.home.HomeFragment; the app.dispatch variant below funnels into
     * it.
     */
    @Override
    public final void inject(HomeFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

    /**
     * The cast makes javac pick the app.home overload above instead of calling this method again,
     * which would recurse without end. If the object is not also an app.home.HomeFragment, the
     * cast throws ClassCastException.
     */
    @Override
    public final void inject(app.dispatch.HomeFragment fragment) {
        inject((HomeFragment) fragment);
    }

    /**
     * CoinOfferwallFragment, from the view.coin package, is filled exactly like the app fragments
     * and is not given a different source for any field.
     */
    @Override
    public final void injectCoinOfferwallFragment(CoinOfferwallFragment fragment) {
        fragment.appPref = activityComponent.createPreferenceHelper();
        fragment.loginUser = appComponent.getSessionControllerProvider().get();
        fragment.fbLogEventUtil = activityComponent.createNetworkHelper();
    }

}
