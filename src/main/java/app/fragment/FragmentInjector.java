/*
 * Single-method contract that performs injection into a given InjectedFragment.
 */
package app.fragment;

public interface FragmentInjector {
    void inject(InjectedFragment fragment);
}
