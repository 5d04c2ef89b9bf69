package app.main

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.V_2
import app.viewmodel.HomeBannerBinding

class MainDrawerListener(
    val mainActivity: MainActivity,
    drawer: DrawerLayout,
    toolbar: Toolbar
) : k.c_2(mainActivity, drawer, toolbar) {

    /**
     * The base callback runs first, then banner loading is launched in the view model's scope each
     * time this callback fires.
     */
    override fun b(drawerView: View) {
        super.b(drawerView)
        val mainViewModel = mainActivity.mainViewModel
        C6.g_2.d(V_2.a(mainViewModel), null, HomeBannerBinding(mainViewModel, null), 3)
    }
}
