package ui.cutlist

import app.cutlist.EpisodeListFragment
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.navercorp.nid.oauth.view.DownloadBanner
import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog
import com.solsaza.zzamtoon_n.view.common.CustomNavigationDrawer

// click listener. (Two branches of the merged class are not in this build: kind 3, the TNK core's
// CpsDetailWebDialog, which neither the sources nor the stand-in core have, and the last kind, an
// EpisodeListAdapter order toggle that reloads through a fragment the built episode screen does not have.)
class RootClickListener(val explicitTarget: Any, val explicitBranch: Int): View.OnClickListener {
    /**
     * explicitBranch decides which type explicitTarget is cast to. A mismatched target throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (explicitBranch) {
            0 -> {
                with(explicitTarget as TabLayout.Tab) { select()
                }
                return
            }
            1 -> {
                with(explicitTarget as EpisodeListFragment) { handleClick(view!!)
                }
                return
            }
            2 -> { with(explicitTarget as DownloadBanner) { a()
                }
                return
            }
            // Branch 4 needs no return, since nothing follows the when.
            4 -> TnkCpsSearchWithFilterDialog.c(explicitTarget as TnkCpsSearchWithFilterDialog, view)
            5 -> { ((explicitTarget as CustomNavigationDrawer).navigationListener)?.onHelpClick()
                return
            }
        }
    }
}
