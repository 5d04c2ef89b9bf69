package app.viewmodel

import androidx.lifecycle.ViewModel
import repository.ApiRepository as LoginRepository

class HomeRenewViewModel(val api: LoginRepository) : ViewModel() {
    val homeResult    = lazy(LegacyComponent(0))
    val homeMessage   = lazy(BindingLayoutBase(0))    // 응답 결과 메시지
    val failureFlag   = lazy(FailureFlagFactory(0))    // 실패 플래그
    val popularResult = lazy(HomeFailureFactory(0))    // 인기 태그 결과
    val exceptionFlag = lazy(PresenterFragment(0))    // 예외 플래그

    val bannerState = lazy(PresenterComponent(0))

    /**
     * Reading value here forces the lazy holder, so banner and best are built when the view model
     * is constructed.
     */
    val banner = bannerState.value
    val bestState = lazy(BestStateFactory(0))

    val best = bestState.value
}
