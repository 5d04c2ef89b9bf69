/*
 * Each build call returns a new SessionComponent made from the held application component, typed
 * as Any for the retained component manager.
 */
package app.component

import app.di.AppComponent
import app.di.SessionComponent
import managers.RetainedComponentManager
import managers.SavedStateHolder

/** Builds the per-screen child components of the application component. */
class ComponentBuilder(val component: AppComponent) : RetainedComponentManager.RetainedComponentBuilder {
    override fun build(savedStateHolder: SavedStateHolder): Any = SessionComponent(component)
}
