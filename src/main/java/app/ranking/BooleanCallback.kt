/*
 * Runs as a one-argument callback for either RankingFragment (kind 0) or WaitForFreeActivity (any
 * other kind), casting target when invoked.
 */
package app.ranking

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity

// kind 0은 RankingFragment, 그 외는 WaitForFreeActivity를 대상으로 한다.
class BooleanCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {

        override fun invoke(data: Any?) {

            when (kind) {
                0 -> (target as RankingFragment).showLoadingView()
                else -> {
                    val activity = target as WaitForFreeActivity
                    // A null or non-Boolean data throws a cast exception; only true shows the load
                    // error.
                    if (data as Boolean) {
                        activity.showMessage(activity.getString(R.string.cut_load_error))
                    }
                }
            }

        }
    }
