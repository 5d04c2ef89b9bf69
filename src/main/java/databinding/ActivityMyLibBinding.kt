/*
 * Inflates activity_my_lib and looks up its toolbar, tab strip and pager by id, handing all four
 * views to the caller as one holder.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.mylib.CustomViewPager

/** View binding of layout activity_my_lib (library tabs: toolbar, tab strip, pager). */
class ActivityMyLibBinding(val root: View, val toolbar: Toolbar, val tabLayout: TabLayout, val pager: CustomViewPager) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMyLibBinding {
            // No parent is given, so the root stays detached until the activity sets it as its
            // content view.
            val root = inflater.inflate(R.layout.activity_my_lib, null, false)
            return ActivityMyLibBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.tabLayout), root.findViewById(R.id.pager))
        }
    }
}
