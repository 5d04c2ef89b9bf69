package app.di;

/**
 * Pairs the application and session components so both travel together.
 */
public final class Dependencies {
    public final AppComponent app;
    public final SessionComponent session;

    public Dependencies(AppComponent app, SessionComponent session) {
        this.app = app;
        this.session = session;
    }
}
