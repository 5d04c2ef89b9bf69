/*
 * Routes a callback result by kind: kind 0 handles an SNS sign-in response on the join and login
 * screen, and every other kind fills GenreFragment from a genre list response. Each branch casts
 * target and the argument to the types it expects, so a mismatched pairing throws
 * ClassCastException.
 */
package app.account

import app.di.AppLogger
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResOAuth
import com.solsaza.zzamtoon_n.network.vo.ResWebtoonWithGenre
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import fragments.GenreAdapterCallback
import fragments.GenreFragment

class LoginOrGenreCallback(val target: Any, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as JoinAndLoginRenewActivity
                val result = o1 as ResOAuth
                // Result code 0 continues as in the other sign-in callbacks. It signs in directly
                // after a passed same-id check, or else requests the check in login mode only when
                // the Kakao state is exactly login.
                if (result.resultCode == "0") {
                    AppLogger.debug("######## vmJoinAndLogin.type.value :: ${activity.viewModel.kakaoLoginStateLiveData.value}")
                    if (activity.viewModel.sameIdCheckedLiveData.value == true) {
                        activity.viewModel.requestSnsSignIn(
                            result.snsEmail,
                            result.snsId,
                            false
                        )
                    } else {
                        activity.viewModel.requestCheckSameId(
                            result.snsEmail,
                            result.snsId,
                            "",
                            if (activity.viewModel.kakaoLoginStateLiveData.value == "login") "login" else "register",
                            "sns",
                            activity.appPref.loginType,
                            ""
                        )
                    }
                } else {
                    // Any other result code shows the SNS failure message with a ModalCallback
                    // attached.
                    activity.showMessageWithCallback(
                        2,
                        activity.getString(R.string.warn_sns_login_fail),
                        ModalCallback()
                    )
                }
                Unit
            }
            else -> {
                val fragment = target as GenreFragment
                val result = o1 as ResWebtoonWithGenre
                // Menu and user are refreshed before the list is touched.
                fragment.loginUser.updateMenu(result.menu)
                fragment.loginUser.updateUser(result.user)
                fragment.showList()
                // A null list counts as size 0, so both null and empty data show the empty view.
                // Otherwise the data goes to the adapter, if one is set, along with a
                // GenreAdapterCallback of kind 0.
                if ((result.data?.size ?: 0) < 1) {
                    fragment.showEmptyView()
                } else {
                    fragment.showList()
                    fragment.genreAdapter?.submitList(result.data, GenreAdapterCallback(fragment, 0))
                    Unit
                }
            }
        }
    }
}
