package app.di;

/** The application's entry point on its root component; nothing is injected into the application itself. */
public interface PresenterComponent {
}
