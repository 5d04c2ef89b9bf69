package app.main

import app.di.AppLogger

class ToolbarVisibilityListener : Function1<Boolean?, Unit> {
    /**
     * The log line runs first, so a null value still shows up in the log before the assertion
     * throws.
     */
    override fun invoke(visible: Boolean?) {
        AppLogger.info("### isVisibleLibToolbar :::: $visible")
        // a null value fails only after it was logged
        visible!!
    }
}
