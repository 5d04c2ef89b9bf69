/*
 * Contract that ManagedHomeFragment casts its generated component to, so the component can inject
 * a HomeFragment.
 */
package app.dispatch;

public interface BannerFragmentInjector {
    void inject(HomeFragment homeFragment);
}
