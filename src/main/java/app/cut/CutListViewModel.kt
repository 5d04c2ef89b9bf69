/*
 * Exposes four LiveData holders for a screen to observe, and starts one request coroutine per page
 * load.
 */
package app.cut

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsaza.zzamtoon_n.network.vo.ResCutList
import kotlinx.coroutines.launch
import repository.ApiRepository

/** The cut-toon list pages: a loaded page, an error message, the "request ended without data" flag and the loading (network error) flag. */
class CutListViewModel(val api: ApiRepository) : ViewModel() {
    /**
     * Each holder is a Lazy, so readers go through .value, which creates the MutableLiveData on
     * first access.
     */
    val cutListLiveData = lazy { MutableLiveData<ResCutList>() }
    val cutListErrorLiveData = lazy { MutableLiveData<String>() }
    val requestDoneLiveData = lazy { MutableLiveData<Boolean>() }
    val loadingLiveData = lazy { MutableLiveData<Boolean>() }
    val loading get() = loadingLiveData.value

    /** Loads one page of a cut kind (the adult list when adult is true). */
    fun loadCutList(page: Int, cutKind: String, keyword: String, adult: Boolean) {
        // viewModelScope cancels an unfinished request when the view model is cleared. Inside
        // launch, this is the CoroutineScope, and that scope is what invoke receives. The view
        // model itself therefore has to be passed as this@CutListViewModel.
        viewModelScope.launch {
            if (adult) CharacterListAdultRequest(this@CutListViewModel, page, cutKind, keyword).invoke(this)
            else CharacterListRequest(this@CutListViewModel, page, cutKind, keyword).invoke(this)
        }
    }
}
