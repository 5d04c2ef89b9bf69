/*
 * Builds the email sign-up screen. onCreateView inflates the layout, fetches each required child
 * view, bundles them into a SignupBinding, attaches the check and click listeners defined
 * alongside it, and then copies launch flags from the arguments. Those listeners hold the fragment
 * and reach its views through binding, which is set in onCreateView and cleared in onDestroyView,
 * so they may act only while the view exists. The view model comes from the host activity, so
 * every fragment of that activity shares one instance.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Episode
import com.solsaza.zzamtoon_n.network.vo.ResCut
import app.binding.SignupBinding
import app.di.AppLogger
import app.home.HomeFragment
import app.login.JoinAndLoginViewModel

class SignUpFragment : HomeFragment() {
    var binding: SignupBinding? = null
    /**
     * Scoped to the host activity, so it survives this fragment's view being rebuilt and is shared
     * with the activity's other fragments.
     */
    val viewModel: JoinAndLoginViewModel by activityViewModels()
    /**
     * Set only from the launch arguments in onCreateView; stays false when no arguments are given.
     */
    var loginFromReview: Boolean = false
        private set
    private var mEpisode: Episode? = null
    var fromWebview: Boolean = false
        private set
    var webviewUrl: String = ""
        private set

    /** 오버라이드 메소드(이벤트) */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.signup, container, false)

        // 필수 뷰가 없으면 리소스 이름과 함께 예외를 던진다
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val emailLoginButton: AppCompatButton = requireChild(R.id.emailLoginButton)
        val forgotPasswordButton: TextView = requireChild(R.id.forgotPasswordButton)

        val agreeMarketingCheck: AppCompatCheckBox = requireChild(R.id.agreeMarketingCheck)
        val agreePrivacyCheck: AppCompatCheckBox = requireChild(R.id.agreePrivacyCheck)
        val agreeEventCheck: AppCompatCheckBox = requireChild(R.id.agreeEventCheck)
        val agreeTermsCheck: AppCompatCheckBox = requireChild(R.id.agreeTermsCheck)
        val agreeAllCheck: AppCompatCheckBox = requireChild(R.id.agreeAllCheck)

        val termsPolicy: TextView = requireChild(R.id.termsPolicy)
        val termsService: TextView = requireChild(R.id.termsService)
        val emailInput: AppCompatEditText = requireChild(R.id.emailInput)
        val passwordInput: AppCompatEditText = requireChild(R.id.passwordInput)
        val emailLayout: TextInputLayout = requireChild(R.id.emailLayout)
        val passwordLayout: TextInputLayout = requireChild(R.id.passwordLayout)
        val errorText: TextView = requireChild(R.id.errorText)
        val okText: TextView = requireChild(R.id.okText)
        // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
        binding = SignupBinding(
            view as LinearLayout,
            emailLoginButton,
            forgotPasswordButton,
            agreeMarketingCheck,
            agreePrivacyCheck,
            agreeEventCheck,
            agreeTermsCheck,
            agreeAllCheck,
            termsPolicy,
            termsService,
            emailInput,
            passwordInput,
            errorText
        )

        // Each box gets its own listener; the all-box listener is the one that sets the four
        // others together.
        binding!!.agreeAllCheck.setOnCheckedChangeListener(TermsCheckAllListener(this))
        binding!!.agreeMarketingCheck.setOnCheckedChangeListener(TermsOneListener(this))
        binding!!.agreePrivacyCheck.setOnCheckedChangeListener(TermsTwoListener(this))
        binding!!.agreeEventCheck.setOnCheckedChangeListener(TermsThreeListener(this))
        binding!!.agreeTermsCheck.setOnCheckedChangeListener(TermsFourListener(this))

        // 개인정보 처리방침 다이얼로그
        binding!!.termsPolicy.setOnClickListener(SecondaryClickListener(this, 0))
        // 약관 화면
        binding!!.termsService.setOnClickListener(DialogClickListener(this, 0))

        // 회원가입
        binding!!.emailLoginButton.setOnClickListener(RegisterClickListener(this, 0))

        binding!!.forgotPasswordButton.setOnClickListener(RequestClickListener(this, 0))

        // With no arguments, every flag keeps its initial value.
        arguments?.let {
            loginFromReview = it.getBoolean("extra_login_from_review", false)
            it.getBoolean("extra_login_from_episode", false)
            mEpisode = it.getParcelable("extra_episode")
            AppLogger.debug("onCreateView :: mEpisode :: ${mEpisode?.title}, ep :: ${mEpisode?.ep}")
            it.getBoolean("extra_login_from_cut_detail", false)
            val cut: ResCut? = it.getParcelable("extra_cut")
            it.getBoolean("extra_from_drawer", false)
            it.getInt("extra_from_drawer_type", 0)
            fromWebview = it.getBoolean("extra_from_webview", false)
            // getString with a fallback returns the fallback when the key is absent, so webviewUrl
            // stays non-null.
            webviewUrl = it.getString("extra_webview_url", "")

            AppLogger.debug("onCreateView :: mFromWebview :: ${fromWebview}")
            AppLogger.debug("onCreateView :: mWebviewURl :: $webviewUrl")
        }

        AppLogger.verbose("onCreateView :: $loginFromReview")

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 뷰가 파괴되면 바인딩 참조를 해제
        binding = null
    }

    /**
     * Sets the all-box only when all four boxes are checked; for example, three of four gives
     * false. The assignment fires TermsCheckAllListener when the state changes, and in the false
     * case that listener leaves the other boxes as they are, because not all four are checked.
     */
    fun updateAgreeAllCheckbox() {
        binding!!.agreeAllCheck.isChecked =
            binding!!.agreeMarketingCheck.isChecked && binding!!.agreePrivacyCheck.isChecked && binding!!.agreeEventCheck.isChecked && binding!!.agreeTermsCheck.isChecked
    }

}
