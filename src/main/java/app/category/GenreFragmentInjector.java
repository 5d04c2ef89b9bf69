package app.category;

import fragments.GenreFragment;

/** The fragment component's entry point for GenreFragment's fields. */
public interface GenreFragmentInjector {
    void injectGenreFragment(GenreFragment fragment);
}
