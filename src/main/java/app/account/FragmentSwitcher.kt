/*
 * Reacts to two kinds of input. For kind 0, a screen name decides whether the join and login
 * activity shows the email login fragment or the sign-up fragment. It first loads the matching
 * banner image and builds the fragment's arguments from how the activity was opened, then replaces
 * the content panel. For any other kind, an integer array sets the range on a genre fragment's
 * range selector. The target and value are cast to the types the kind expects, so a mismatch fails
 * at the cast, and invoke returns Unit on every path.
 */
package app.account

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di.AppLogger
import androidx.lifecycle.viewModelScope
import app.login.requestLogRegister
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.network.vo.ResCut
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import fragments.GenreFragment
import kotlinx.coroutines.launch

/**
 * kind:
 *   0 = switchFragment  (JoinAndLoginRenewActivity,  String -> Unit)
 *   else = (GenreFragment, Array<Int> -> Unit)
 */
class FragmentSwitcher(val target: Any, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {

            0 -> {
                val activity: JoinAndLoginRenewActivity = target as JoinAndLoginRenewActivity
                val which: String? = p1 as String?
                AppLogger.debug("vmJoinAndLogin.type.observe :: $which")
                // The !! runs before any branching, so a null screen name throws
                // NullPointerException and nothing is loaded or replaced.
                AppLogger.debug("switchFragment :: which :: ${which!!}")
                // Only the exact string "login" takes the login path; every other non-null value
                // builds a sign-up fragment.
                val frag: Fragment = if (which == "login") {
                    val loginScale: String? = activity.loginUser.menu?.login_banner_img
                    // The banner is loaded into the shared scale image view with a placeholder,
                    // and DiskCacheStrategy.ALL caches both the source data and the transformed
                    // result. The URL can be null because menu itself can be null.
                    activity.binding.scaleImage.let { img ->
                        val placeholder: RequestOptions = RequestOptions().placeholder(R.drawable.og_placeholder)
                        val builder: RequestBuilder<Drawable> = Glide.with(activity).load(loginScale)
                        builder.apply(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(img)
                    }
                    when {
                        activity.fromDrawer -> {
                            val drawerType: Int = activity.drawerType
                            AppLogger.verbose("LoginContentFragment  :: drawerType :: $drawerType")
                            EmailLoginFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("extra_from_drawer", true)
                                    putInt("extra_from_drawer_type", drawerType)
                                }
                            }
                        }
                        // Either origin flag sets both the review and episode extras to true, so
                        // the fragment cannot tell which one applied. The episode passed along may
                        // be null.
                        activity.loginFromReview || activity.loginFromEpisode -> {
                            val episode: Episode? = activity.episode
                            EmailLoginFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("extra_login_from_review", true)
                                    putBoolean("extra_login_from_episode", true)
                                    putParcelable("extra_episode", episode)
                                }
                            }
                        }
                        activity.fromCutDetail -> {
                            val cut: ResCut? = activity.cut
                            EmailLoginFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("extra_login_from_cut_detail", true)
                                    putParcelable("extra_cut", cut)
                                }
                            }
                        }
                        activity.fromWebview -> {
                            val url: String? = activity.webviewUrl
                            EmailLoginFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("extra_from_webview", true)
                                    putString("extra_webview_url", url)
                                }
                            }
                        }
                        else -> EmailLoginFragment()
                    }
                } else {
                    AppLogger.debug("vmJoinAndLogin.type.value :: ${
                        activity.viewModel.kakaoLoginStateLiveData.value
                    }")
                    AppLogger.debug("vmJoinAndLogin.registerLog.value :: ${
                        activity.viewModel.registerLog.value
                    }")
                    // The register log is sent only while it has not been recorded yet.
                    if (activity.viewModel.registerLog.value != true) {
                        // The request is launched in the view model's scope, and the flag is set
                        // at once without waiting for it. A later switch back to sign-up therefore
                        // does not launch it again, even while this request is still running.
                        activity.viewModel.viewModelScope.launch { activity.viewModel.requestLogRegister() }
                        activity.viewModel.setRegisterLog(true)
                    }
                    val registerScale: String? = activity.loginUser.menu?.register_banner_img
                    activity.binding.scaleImage.let { img ->
                        val placeholder: RequestOptions = RequestOptions().placeholder(R.drawable.og_placeholder)
                        val builder: RequestBuilder<Drawable> = Glide.with(activity).load(registerScale)
                        builder.apply(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(img)
                    }
                    when {
                        activity.fromDrawer -> {
                            val drawerType: Int = activity.drawerType
                            SignUpFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("extra_from_drawer", true)
                                    putInt("extra_from_drawer_type", drawerType)
                                }
                            }
                        }
                        activity.loginFromReview || activity.loginFromEpisode -> {
                            val episode: Episode? = activity.episode
                            SignUpFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("extra_login_from_review", true)
                                    putBoolean("extra_login_from_episode", true)
                                    putParcelable("extra_episode", episode)
                                }
                            }
                        }
                        activity.fromCutDetail -> {
                            val cut: ResCut? = activity.cut
                            SignUpFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("extra_login_from_cut_detail", true)
                                    putParcelable("extra_cut", cut)
                                }
                            }
                        }
                        activity.fromWebview -> {
                            val url: String? = activity.webviewUrl
                            SignUpFragment().apply {
                                arguments = Bundle().apply {
                                    putBoolean("extra_from_webview", true)
                                    putString("extra_webview_url", url)
                                }
                            }
                        }
                        else -> SignUpFragment()
                    }
                }
                // replace removes whatever fragment is already in the content panel, so repeated
                // switches leave only one there. commitAllowingStateLoss allows this after the
                // state has been saved, but the change can be lost when that state is restored.
                activity.supportFragmentManager.beginTransaction()
                    .apply {
                        replace(R.id.contentPanel, frag)
                        commitAllowingStateLoss()
                    }
            }

            else -> {
                val fragment: GenreFragment = target as GenreFragment
                // Only indexes 0 and 1 are read, as the start and end of the range. A shorter
                // array throws ArrayIndexOutOfBoundsException, and any further elements are
                // ignored.
                val range: Array<Int> = p1 as Array<Int>
                fragment.rangeSelector().setRange(range[0], range[1])
            }
        }
        return Unit
    }
}
