/*
 * Empty base that gives the session component Hilt's activity-builder entry point.
 */
package app.di;

public abstract class SessionComponentBase implements managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
