package app.di;

/**
 * Pairs the application and session components so both travel together.
 */
public final class Dependencies implements managers.ActivityComponentManager.ActivityComponentBuilder {
    public final AppComponent app;
    public final SessionComponent session;

    public Dependencies(AppComponent app, SessionComponent session) {
        this.app = app;
        this.session = session;
    }

    /** The component of one activity, bound to this application and session. */
    @Override
    public Object build(android.app.Activity activity) {
        return new ActivityComponent(app, session);
    }
}
