/*
 * Holds lazily created LiveData that RequestFinishCoroutine fills: genreResult on success,
 * failureFlag on a failed call or a resultCode other than "0", and errorFlag on ApiException.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import repository.ApiRepository

class FinishViewModel(val api: ApiRepository) : ViewModel() {
    val genreResult = lazy { MutableLiveData<ResWebtoonWithGenre>() }
    val failureFlag = lazy { MutableLiveData<Boolean>() }
    val errorFlag = lazy { MutableLiveData<Boolean>() }


}
