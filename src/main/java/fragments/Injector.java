package fragments;

/**
 * The GenreFragment entry point under its older name; HiltFragment reaches the component through app.category.GenreFragmentInjector.
 */
public interface Injector {
    void inject(GenreFragment genreFragment);
}
