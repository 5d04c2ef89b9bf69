package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solsaza.zzamtoon_n.network.vo.ResToonData
import common.ErrorLiveDataInitializer
import common.NetworkErrorLiveDataInitializer
import common.TenOnOffLiveDataInitializer
import common.WeeklyWebtoonsInitializer
import repository.ApiRepository as LoginRepository

/**
 * Each LiveData is created on its first value access; TenOnOffRequest writes results and errors
 * into these fields.
 */
class WeeklyViewModel(val api: LoginRepository) : ViewModel() {
    val webtoonsLiveData: Lazy<MutableLiveData<ResToonData>> = lazy(WeeklyWebtoonsInitializer(1))
    val tenOnOffLiveData: Lazy<MutableLiveData<String>> = lazy(TenOnOffLiveDataInitializer(1))
    val errorLiveData: Lazy<MutableLiveData<Boolean>> = lazy(ErrorLiveDataInitializer(1))
    val networkErrorLiveData: Lazy<MutableLiveData<Boolean>> = lazy(NetworkErrorLiveDataInitializer(1))
}
