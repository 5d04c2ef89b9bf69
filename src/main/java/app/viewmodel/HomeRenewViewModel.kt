/*
 * Holds the home screen's LiveData, each built on first access through lazy, which
 * RequestMainHomeCoroutine, RequestPopularCoroutine and RequestCachedHomeCoroutine write into.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solsaza.zzamtoon_n.network.vo.Best
import com.solsaza.zzamtoon_n.network.vo.PopularTagResultDto
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.ResHome
import repository.ApiRepository

class HomeRenewViewModel(val api: ApiRepository) : ViewModel() {
    val homeResult    = lazy { MutableLiveData<ResHome>() }
    val homeMessage   = lazy { MutableLiveData<String>() }    // 응답 결과 메시지
    val failureFlag   = lazy { MutableLiveData<Boolean>() }    // 실패 플래그
    val popularResult = lazy { MutableLiveData<PopularTagResultDto>() }    // 인기 태그 결과
    val exceptionFlag = lazy { MutableLiveData<Boolean>() }    // 예외 플래그

    val bannerState = lazy { MutableLiveData<ArrayList<Popup>?>() }

    /**
     * Reading bannerState.value here forces the lazy during construction, so banner is the same
     * MutableLiveData instance that bannerState holds.
     */
    val banner = bannerState.value
    val bestState = lazy { MutableLiveData<ArrayList<Best>?>() }

    /**
     * Likewise best is the same MutableLiveData instance that bestState holds.
     */
    val best = bestState.value
}
