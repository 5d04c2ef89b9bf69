/*
 * Observer whose single payload means different things by kind. Kind 0 shows the payload as an
 * error message on the intro screen, and any other kind stores a search catalog and clears the
 * request flag.
 */
package app.callbacks

import app.home.HomeActivity
import com.solsaza.zzamtoon_n.network.vo.ResCatalog
import com.solsaza.zzamtoon_n.view.intro.IntroActivity
import com.solsaza.zzamtoon_n.view.search.SearchActivity

/** Observer for the intro message and the search catalog, picked by [kind]. */
class ActivityResultHandler(val target: HomeActivity, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {

            0 -> with(target as IntroActivity) {
                val message = p as String?
                showError(message!!)
            }

            else -> with(target as SearchActivity) {
                val result = p as ResCatalog?
                isRequesting = false
                catalog = result
            }
        }
    }
}
