package app.genre;

/** The fragment component's entry point for ComicListFragment's fields. */
public interface ComicListFragmentInjector {
    void injectComicListFragment(ComicListFragment fragment);
}
