package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import repository.ApiRepository as LoginRepository

class FinishViewModel(val api: LoginRepository) : ViewModel() {
    /**
     * Each holder is lazy, so it is built on first value access.
     */
    val genreResult = lazy { MutableLiveData<ResWebtoonWithGenre>() }
    val failureFlag = lazy { MutableLiveData<Boolean>() }
    val errorFlag = lazy { MutableLiveData<Boolean>() }


}
