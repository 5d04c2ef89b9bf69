/*
 * Abstract HomeActivity subclass that requires every subclass to implement initToolbar.
 */
package pages

import app.home.HomeActivity

/** Base of the history screens: each sets up its own toolbar in initToolbar. */
abstract class BaseToolbarActivity : HomeActivity() {
    abstract fun initToolbar()
}
