package app.main

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.lifecycle.viewModelScope
import com.solsaza.zzamtoon_n.R
import kotlinx.coroutines.launch
import app.viewmodel.HomeBannerBinding

class MainDrawerListener(
    val mainActivity: MainActivity,
    drawer: DrawerLayout,
    toolbar: Toolbar
) : ActionBarDrawerToggle(mainActivity, drawer, toolbar, R.string.main_menu, R.string.main_menu) {

    /**
     * The base callback runs first, then banner loading is launched in the view model's scope each
     * time this callback fires.
     */
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        val mainViewModel = mainActivity.mainViewModel
        mainViewModel.viewModelScope.launch(block = HomeBannerBinding(mainViewModel, null))
    }
}
