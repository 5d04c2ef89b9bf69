/*
 * Builds the email login screen. It inflates the binding, sends login button clicks to
 * OnClickDispatcher kind 0 and gives each of the two link texts its own listener, then copies
 * launch flags from the fragment arguments into fields. The button handler later reads binding and
 * viewModel from this fragment, so binding has to stay set for as long as the view exists.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.EmailLoginBinding
import app.di.AppLogger
import app.home.HomeFragment
import app.login.JoinAndLoginViewModel
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.network.vo.ResCut

class EmailLoginFragment : HomeFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null before the view is created
     * and after it is destroyed.
     */
    var binding: EmailLoginBinding? = null

    /**
     * Scoped to the host activity, so any other fragment of that activity that asks for this view
     * model gets the same instance.
     */
    val viewModel: JoinAndLoginViewModel by activityViewModels()

    var fromDrawer: Boolean = false
    var fromDrawerType: Int = 0

    var fromWebview: Boolean = false
    var webviewUrl: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmailLoginBinding.inflate(layoutInflater).apply {
            button.setOnClickListener(OnClickDispatcher(this@EmailLoginFragment, 0))
            subLinkText.setOnClickListener(CloseClickListener(this@EmailLoginFragment, 0))
            linkText.setOnClickListener(CloseClickListener2(this@EmailLoginFragment, 0))
        }

        // When arguments is null the whole block is skipped and all four fields keep their
        // defaults. Missing keys also fall back to false, 0 or an empty string.
        arguments?.apply {
            getBoolean("extra_login_from_review", false)
            getBoolean("extra_login_from_episode", false)
            getParcelable<Episode>("extra_episode")
            getBoolean("extra_login_from_cut_detail", false)
            getParcelable<ResCut>("extra_cut")

            fromDrawer = getBoolean("extra_from_drawer", false)
            fromDrawerType = getInt("extra_from_drawer_type", 0)

            AppLogger.debug("onCreateView :: mFromDrawer :: $fromDrawer")
            AppLogger.debug("onCreateView :: mFromDrawerType :: $fromDrawerType")

            fromWebview = getBoolean("extra_from_webview", false)
            webviewUrl = getString("extra_webview_url", "")

            AppLogger.debug("onCreateView :: mFromWebview :: $fromWebview")
            AppLogger.debug("onCreateView :: mWebviewURl :: $webviewUrl")

            // A true extra_same_id prefills the email field with extra_same_id_email, or with an
            // empty string if that key is absent.
            if (getBoolean("extra_same_id", false)) {
                val email = getString("extra_same_id_email", "")
                binding?.emailEdit?.setText(email)
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
