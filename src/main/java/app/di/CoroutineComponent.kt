/*
 * An abstract base that joins several entry-point interfaces. Concrete subclasses must supply the
 * coroutine helper, the set of booleans and a ComponentBuilder for child components.
 */
package app.di

import app.component.ComponentBuilder
import managers.ContextUtil
import managers.RetainedComponentManager

/** The application-wide component's base: the members AppComponent provides to the rest of the graph. */
abstract class CoroutineComponent : PresenterComponent, ContextUtil.GetContextFixEntryPoint,
    RetainedComponentManager.RetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    abstract fun coroutineHelper(): CoroutineHelper
    abstract override fun emptyEntries(): Set<Boolean>
    abstract override fun createChildComponent(): ComponentBuilder
}
