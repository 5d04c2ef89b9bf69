/*
 * Serves two unrelated callbacks through one host field, which must be set before either fires.
 * The TNK offerwall listener treats host as a CoinOfferwallFragment, and the App Check
 * continuation treats it as a Uri. Both offerwall outcomes hide the progress bar, but only success
 * swaps the offerwall list into the container.
 */
package auth.token

import android.net.Uri
import android.util.Log
import android.view.View
import app.appcheck.AppCheckResult
import app.di.AppLogger
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkResultListener
import com.solsaza.zzamtoon_n.view.coin.CoinOfferwallFragment

class OfferwallResultHandler : TnkResultListener, Continuation<Any?, Any> {

    @JvmField
    var host: Any? = null

    override fun onFail(error: TnkError) {
        AppLogger.debug("## TnkResultListener :: onFail :: code :: " + error.code + " | msg :: " + error.message)
        val binding = (host as CoinOfferwallFragment).binding
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onSuccess() {
        val fragment = host as CoinOfferwallFragment
        fragment.binding.run {
            // Clearing first keeps an earlier list from staying beside the new one.
            container.removeAllViews()

            container.addView(fragment.tnkOfferwall.adListView)

            progressBar.visibility = View.INVISIBLE
        }
    }

    override fun then(task: Task<Any?>): Any {
        val context = host
        val builder = (context as Uri).buildUpon()

        if (task.isSuccessful) {
            // Use the App Check token in the URL fragment.
            val result = (task as Task<AppCheckResult>).result
            if (result.error != null) {
                Log.w(
                    "GenericIdpActivity",
                    "Error getting App Check token; using placeholder token instead. Error: "
                            + result.error
                )
            }
            // The token goes into the fragment even when result.error is set, and it replaces any
            // fragment the Uri had.
            builder.fragment(
                "fac=" + result.token
            )
        } else {
            Log.e(
                "GenericIdpActivity",
                "Unexpected error getting App Check token: " + task.exception!!.message
            )
        }

        // On task failure the Uri comes back unchanged, with no fac fragment.
        return builder.build()
    }
}
