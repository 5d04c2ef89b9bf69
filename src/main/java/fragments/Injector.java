package fragments;

/**
 * Called once per fragment from HiltFragment.inject.
 */
public interface Injector {
    void inject(GenreFragment genreFragment);
}
