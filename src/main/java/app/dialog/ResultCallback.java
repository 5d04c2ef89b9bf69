package app.dialog;

/**
 * Delivers a FragmentInjector as the result.
 */
public interface ResultCallback {
    void onResult(FragmentInjector fragmentInjector);
}
