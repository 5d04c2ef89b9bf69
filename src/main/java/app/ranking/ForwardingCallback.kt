package app.ranking

import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity

// kind 0은 RankingFragment, 그 외는 WaitForFreeActivity를 대상으로 한다.
class ForwardingCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {

        /**
         * The kind picks the cast; a target of any other type throws ClassCastException.
         */
        override fun invoke(data: Any?) {

            when (kind) {
                // The data argument is ignored; a failed ranking request shows the status view.
                0 -> (target as RankingFragment).showLoadingView()
                else -> (target as WaitForFreeActivity).showMessage(data as String)
            }

    }

}
