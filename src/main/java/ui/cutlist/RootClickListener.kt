package ui.cutlist

import app.cutlist.EpisodeListFragment
import app.episode.EpisodeListAdapter
import app.di.AppLogger
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.navercorp.nid.oauth.view.DownloadBanner
import com.tnkfactory.ad.basic.CpsDetailWebDialog
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer

// click listener
class RootClickListener(val explicitTarget: Any, val explicitBranch: Int): View.OnClickListener {
    /**
     * explicitBranch decides which type explicitTarget is cast to. A mismatched target throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (explicitBranch) {
            0 -> {
                with(explicitTarget as TabLayout.Tab) { a()
                }
                return
            }
            1 -> {
                with(explicitTarget as EpisodeListFragment) { onViewClicked(view!!)
                }
                return
            }
            2 -> { with(explicitTarget as DownloadBanner) { a()
                }
                return
            }
            // Branches 3 and 4 need no return, since nothing follows the when.
            3 -> CpsDetailWebDialog.a(explicitTarget as CpsDetailWebDialog, view)
            4 -> TnkCpsSearchWithFilterDialog.c(explicitTarget as TnkCpsSearchWithFilterDialog, view)
            5 -> { ((explicitTarget as CustomNavigationDrawer).navigationListener)?.onHelpClick()
                return
            }
            // ORDER A/D 순서 변경
            else -> {
                with(explicitTarget as EpisodeListAdapter) {
                    // "A" in any case becomes "D"; anything else, including "D", becomes "A".
                    val order = if (this.episodeData.getOrder().equals("A", true)) "D" else "A"
                    (this.actionListener)?.let { buttonActionListener ->
                        AppLogger.verbose("changeOrder :: order :: " + order)
                        with(buttonActionListener) {
                            // Reloads with the current type, id, page and filter; only the order
                            // changes.
                            fragment.reloadList (
                                fragment.currentType, fragment.currentId, order, fragment.currentPage, fragment.currentFilter
                            )
                        }
                    }
                }
                return
            }
        }
    }
}
