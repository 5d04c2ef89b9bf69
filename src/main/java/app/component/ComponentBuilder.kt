package app.component

import app.di.AppComponent

/** Builds the per-screen child components of the application component. */
class ComponentBuilder(val component: AppComponent)
