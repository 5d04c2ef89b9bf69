/*
 * Renames the base view model's streams and requests for the main screen and adds two streams of
 * its own.
 */
package app.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.ApiRepository
import app.viewmodel.MainBaseViewModel
import com.solsaza.zzamtoon_n.network.vo.Banner
import com.solsaza.zzamtoon_n.network.vo.ResUserBase

/**
 * The main screen's view model under the name MainActivity uses: the user-info request and the
 * screen width of [MainBaseViewModel], plus what the main screen derives from the user info.
 */
class MainViewModel(api: ApiRepository) : MainBaseViewModel(api) {
    /**
     * These three are read-only views of the base model's LiveData, so they emit whatever the base
     * model posts.
     */
    val mainStartInfo: LiveData<ResUserBase> get() = userInfoLiveData
    val startupState: LiveData<Boolean> get() = userFailureLiveData
    val widthDp: LiveData<Int> get() = screenWidthLiveData
    /**
     * Neither stream is filled by this class; other code has to set them.
     */
    val topBannerList = MutableLiveData<ArrayList<Banner>>()
    val libVisible = MutableLiveData<Boolean>()

    fun requestMainInfo() = requestUser()

    /**
     * Both names lead to the same width check.
     */
    fun setCurrent(dp: Int) = checkScreenWidth(dp)

    fun setWidthDp(dp: Int) = checkScreenWidth(dp)
}
