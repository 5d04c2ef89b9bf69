package app.dialog;

/** The fragment component's injector for WebModalFragment (it has no injected fields). */
public interface Epoxy_GeneratedInjector {
}
