// Stands in for the GaltaVio SDK's page-in-a-window component (a page opened by window.open, closed by its host), missing from the sources.
package app.web

internal interface LegacyComponent {
    val windowHost: WindowHost

    interface WindowHost {
        fun closeWindow(component: LegacyComponent)
    }
}
