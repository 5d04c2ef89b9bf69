/*
 * Contract that ManagedFragment casts its generated component to, to inject a BannerFragment.
 */
package app.dispatch;

public interface FragmentInjector {
    void injectBannerFragment(BannerFragment bannerFragment);
}
