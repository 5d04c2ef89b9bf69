package app.di

import app.component.ComponentBuilder
import managers.ContextUtil

/** The application-wide component's base: the members AppComponent provides to the rest of the graph. */
abstract class CoroutineComponent : PresenterComponent, ContextUtil.GetContextFixEntryPoint {
    abstract fun coroutineHelper(): CoroutineHelper
    abstract override fun emptyEntries(): Set<Boolean>
    abstract fun createChildComponent(): ComponentBuilder
}
