package app.viewmodel

import androidx.lifecycle.ViewModel
import repository.ApiRepository as LoginRepository

class FinishViewModel(val api: LoginRepository) : ViewModel() {
    /**
     * Each holder is lazy, so it is built on first value access.
     */
    val genreResult = lazy(DialogInjector(0))
    val failureFlag = lazy(DialogComponent(0))
    val errorFlag = lazy(SearchItemClickAction(0))


}
