package app.dialog;

/** The fragment component's injector for EventGuideDialog (it has no injected fields). */
public interface EventGuideDialog_GeneratedInjector {
}
