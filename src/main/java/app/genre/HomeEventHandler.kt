/*
 * Acts as a one-argument callback whose branch is chosen by kind. Kind 0 opens the episode screen
 * for a webtoon from a ComicListFragment, and kind 1 forwards a clicked webtoon to a row's click
 * listener. Any other kind hands a Boolean to a SettingActivity. A target or value of the wrong
 * type throws ClassCastException.
 */
package app.genre

import android.content.Intent
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault
import com.solsaza.zzamtoon_n.view.setting.SettingActivity

class HomeEventHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val home = target as ComicListFragment
                val e = value as ResWebtoon
                val intent = Intent(home.mContext, EpisodeWebtoonActivity::class.java)
                intent.putExtra("extra_toon_idx", e.toon_idx)
                intent.putExtra("extra_toon_title", e.title)
                intent.putExtra("extra_toon_bridge", e.bridge)
                home.startActivity(intent)
            }

            1 -> {
                val holder = target as HomeHorizontalRecyclerViewDefault
                val item = value as ResWebtoon
                // Nothing happens when no click listener is set.
                holder.clickListener?.onWebtoonClick(item)
            }

            else -> createall(target, value)
        }
    }
    private fun createall(target: Any, value: Any?) {
        val setting = target as SettingActivity
        // Only true toggles the push notification switch; false leaves it as it is.
        if (value as Boolean) setting.toggleNotificationSwitch(setting.binding.switchNotiPush)
    }
}
