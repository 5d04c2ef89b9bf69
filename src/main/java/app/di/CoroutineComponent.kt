package app.di

import app.component.ComponentBuilder

/** The application-wide component's base: the members AppComponent provides to the rest of the graph. */
abstract class CoroutineComponent : PresenterComponent {
    abstract fun coroutineHelper(): CoroutineHelper
    abstract fun emptyEntries(): Set<Boolean>
    abstract fun createChildComponent(): ComponentBuilder
}
