/*
 * Runs one UI callback chosen by kind: kind 0 shows a message string on FindPasswordActivity in
 * place of its input field and button, and any other kind opens EpisodeWebtoonActivity from
 * RankingFragment for the ResWebtoon it receives.
 */
package app.account

import android.content.Intent
import android.view.View
import app.ranking.RankingFragment
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity

/**
 * kind decides which types target and p1 must have; a mismatched pairing fails at the casts below
 * with ClassCastException.
 */
class ActivityActionHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // 결과 메시지를 보여주고 입력 영역은 숨김
                val activity = target as FindPasswordActivity
                val message = p1 as String
                // The loading state is ended first, before the form is swapped for the message.
                activity.hideLoading()
                // The message replaces the form, so the user cannot submit again from this screen
                // after this runs.
                activity.binding.footerText.text = message
                activity.binding.editText.visibility = View.GONE
                activity.binding.button.visibility = View.GONE
                activity.binding.footerText.visibility = View.VISIBLE
            }

            else -> {
                // 작품 에피소드 화면으로 이동
                val fragment = target as RankingFragment
                val webtoon = p1 as ResWebtoon
                val intent = Intent(fragment.mContext, EpisodeWebtoonActivity::class.java)
                intent.putExtra("extra_toon_idx", webtoon.toon_idx)
                intent.putExtra("extra_toon_title", webtoon.title)
                intent.putExtra("extra_toon_bridge", webtoon.bridge)
                fragment.startActivity(intent)
            }
        }
    }
}
