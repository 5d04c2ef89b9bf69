package app.dialog;

/** The fragment component's injector for MessageDialogFragment (it has no injected fields). */
public interface LegacyComponent {
}
