/*
 * Sits between HomeActivity and the main screen. It exposes the session and analytics through
 * getters. Its login and setting results run the base handling first, then the main screen's
 * hooks.
 */
package app.main

import android.content.Intent
import app.di.AnalyticsTracker
import app.di.SessionController
import app.home.HomeActivity

/**
 * The base of the main screen over the common base activity: the session and analytics under the
 * names MainActivity uses, and the login / setting results handed on as resultLogin / resultSetting.
 */
open class MainBaseActivity : HomeActivity() {
    fun getSession(): SessionController = loginUser

    fun getAnalytics(): AnalyticsTracker = fbLogEventUtil

    override fun onLoginResult(result: Intent?) {
        // The base handling runs first, so the main screen's hook sees the state it leaves.
        super.onLoginResult(result)
        resultLogin(result)
    }

    override fun onSettingResult(result: Intent?) {
        super.onSettingResult(result)
        resultSetting(result)
    }

    open fun resultLogin(intent: Intent?) {}

    open fun resultSetting(intent: Intent?) {}

    /**
     * Both default to doing nothing until the main screen overrides them.
     */
    open fun onClickRestore() {}

    open fun refreshView() {}
}
