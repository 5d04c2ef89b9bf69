package app.binding

import android.view.View
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault

/** One exhibition row of the home tab: its titled horizontal list. */
internal class HomeRowBinding(val root: View, val list: HomeHorizontalRecyclerViewDefault)
