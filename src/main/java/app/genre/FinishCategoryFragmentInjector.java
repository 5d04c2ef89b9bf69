package app.genre;

/** The fragment component's entry point for FinishCategoryFragment's fields. */
public interface FinishCategoryFragmentInjector {
    void injectFinishCategoryFragment(FinishCategoryFragment fragment);
}
