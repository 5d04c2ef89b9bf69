/*
 * Declares an injection entry point that takes a WebViewFragment.
 */
package app.setting;

public interface FragmentComponent {
    void inject(WebViewFragment fragment);
}
