package app.main

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import com.solsaza.zzamtoon_n.R

class MainDrawerListener(
    val mainActivity: MainActivity,
    drawer: DrawerLayout,
    toolbar: Toolbar
) : ActionBarDrawerToggle(mainActivity, drawer, toolbar, R.string.main_menu, R.string.main_menu) {

    /** The base callback runs first, then the user and menu info the drawer shows is requested again. */
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        mainActivity.mainViewModel.requestMainInfo()
    }
}
