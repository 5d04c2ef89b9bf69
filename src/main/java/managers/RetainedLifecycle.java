package managers;

/** The lifecycle of an activity-retained component (hilt-android's ActivityRetainedLifecycle); it holds no listeners here. */
public final class RetainedLifecycle {
}
