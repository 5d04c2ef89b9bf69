package app.category;

import app.ranking.GenreTabFragment;

/** The fragment component's entry point for GenreTabFragment's fields. */
public interface GenreTabFragmentInjector {
    void injectGenreTabFragment(GenreTabFragment fragment);
}
