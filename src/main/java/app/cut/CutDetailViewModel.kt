package app.cut

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.solsaza.zzamtoon_n.network.vo.ResCutDetail
import repository.ApiRepository

class CutDetailViewModel(val api: ApiRepository) : ViewModel() {

    /**
     * Each LiveData is created on the first read of its .value, so callers must go through .value
     * to observe or post.
     */
    val cutDetailLiveData = lazy { MutableLiveData<ResCutDetail>() }
    val cutDetailErrorLiveData = lazy { MutableLiveData<Boolean>() }
    val characterDetailLiveData = lazy { MutableLiveData<ResCutDetail>() }
    val characterDetailErrorLiveData = lazy { MutableLiveData<Boolean>() }
    val loadingLiveData = lazy { MutableLiveData<Boolean>() }

    /**
     * Reading loading creates loadingLiveData if needed.
     */
    val loading get() = loadingLiveData.value

    /** Loads the cut with its previous and next cut in the list's order; the scroll flag only concerns the screen. */
    fun loadCutDetail(cutIdx: String?, order: String?, isScrollTop: Boolean) {
        viewModelScope.launch { CutDetailRequest(this@CutDetailViewModel, cutIdx ?: "", order ?: "", false).invoke(this) }
    }

    /** Loads a character's cut with its neighbours; the centring flag only concerns the screen. */
    fun loadCharacterDetail(cutIdx: String?, order: String?, setCenter: Boolean) {
        viewModelScope.launch { CharacterDetailRequest(this@CutDetailViewModel, cutIdx ?: "", order ?: "", false).invoke(this) }
    }
}
