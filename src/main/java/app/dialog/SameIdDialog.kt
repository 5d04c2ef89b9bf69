/*
 * Tells the user that the email they are logging in or joining with is already linked, and offers
 * ways to continue. onCreateView reads the login type, email, list of linked providers and
 * provider codes from the arguments. It then chooses the login or join layout and shows one button
 * for each provider in that list. onClickJoinAnother maps a clicked button's id to a provider
 * code, then either starts that provider's login through the host activity's view model or
 * replaces the content panel with an EmailLoginFragment that carries the same-id email. The
 * context stored in onCreate is reused by onCreateView and onStart for string, color and dimension
 * lookups.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.account.DialogClickListener
import app.account.EmailLoginFragment
import app.account.SameIdHolder
import app.account.SecondaryClickListener
import android.content.Context
import app.binding.SameIdDialogBinding
import app.di.AppLogger
import app.di.ViewUtils
import app.dispatch.FragmentClickListener
import app.main.DrawerToggleClickListener
import app.main.HomeMenuClickListener
import app.main.MainClickListener
import app.ui.listeners.MyMenuClickListener
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResSameId
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity

class SameIdDialog
    : InjectableFragmentG() {

    // Supplies the ResSameId data and the host activity that onClickJoinAnother uses; while it is
    // null, a click there only dismisses the dialog.
    var sameIdHolder: SameIdHolder? = null
    var listener: Context? = null
    var binding: SameIdDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later getString and dimension lookups use this context.
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SameIdDialogBinding.inflate(inflater, container, false)

        // Without arguments the dialog is left as inflated
        val args = arguments ?: return binding!!.root

        // Any value other than "login" takes the join branch below.
        val loginType         = args.getString("login_type", "login")!!
        // Stays empty unless the join branch resolves it, either from is_sns or from the
        // one-letter ext_name code.
        var isSnsType         = ""
        val extraEmail        = args.getString("extra_email", "")!!
        val sameIdList        = args.getStringArrayList("sameId")
        val argLoginType      = args.getString("is_sns")
        val sameIdType        = args.getString("ext_name")

        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        AppLogger.debug("initView :: $sameIdList")

        // Each provider button gets its own listener class; the loop at the end makes visible the
        // buttons whose provider appears in sameIdList.
        binding?.sns?.naver?.setOnClickListener    { MainClickListener(this, 2).onClick(it) }
        binding?.sns?.kakao?.setOnClickListener    { HomeMenuClickListener(this, 2).onClick(it) }
        binding?.sns?.facebook?.setOnClickListener { DrawerToggleClickListener(this, 2).onClick(it) }
        binding?.sns?.google?.setOnClickListener   { MyMenuClickListener(this, 1).onClick(it) }
        binding?.sns?.email?.setOnClickListener    { FragmentClickListener(this, 2).onClick(it) }

        binding?.closeButton?.setOnClickListener   { LoginRenewClickListener(this).onClick(it) }

        binding?.primaryButton?.setOnClickListener { DialogClickListener(this, 4).onClick(it) }
        binding?.secondaryButton?.setOnClickListener {
            SecondaryClickListener(this, 3).onClick(it)
        }

        if (loginType == "login") {
            binding?.loginLayout?.visibility          = View.VISIBLE
            binding?.joinLayout?.visibility           = View.GONE
            // The email fills the format argument of the same-id string.
            binding?.loginMessageView?.text           = listener!!.getString(R.string.login_email_same_id, extraEmail)
            binding?.loginHintView?.visibility        = View.VISIBLE
            binding?.joinMessageLayout?.visibility    = View.GONE
            binding?.primaryButton?.visibility        = View.VISIBLE
            binding?.secondaryButton?.visibility      = View.GONE

        } else {
            binding?.loginLayout?.visibility         = View.GONE
            binding?.joinLayout?.visibility          = View.VISIBLE
            val builder = listener!!.getString(R.string.join_sns_same_id, extraEmail)
            binding?.joinMessageView?.text           = ViewUtils.colorSubstring(builder, extraEmail, ViewUtils.getColor(listener, R.color.main_color_normal))
            binding?.loginHintView?.visibility       = View.GONE
            binding?.joinMessageLayout?.visibility   = View.VISIBLE
            binding?.primaryButton?.visibility       = View.GONE
            binding?.secondaryButton?.visibility     = View.VISIBLE

            // For example, is_sns "email" gives "email" whatever ext_name holds, while any other
            // is_sns with ext_name "K" gives "kakao"; an unknown code leaves isSnsType empty.
            if (argLoginType == "email") {
                isSnsType = "email"

            } else {
                when (sameIdType) {
                    "N" -> isSnsType = "naver"
                    "K" -> isSnsType = "kakao"
                    "G" -> isSnsType = "google"
                    "F" -> isSnsType = "facebook"
                }
            }

            // When the user's own provider type is already in sameIdList, the secondary button
            // just shown is hidden again; e.g. the list [kakao, email] with type "kakao" hides it.
            if (sameIdList!!.contains(isSnsType)) {
                binding?.secondaryButton?.visibility = View.GONE
            }
        }

        // Runs for both layouts. Each recognized entry shows its provider button labeled with the
        // email, unknown entries are ignored, and a duplicate only repeats the same assignments.
        sameIdList?.forEach { sameId ->
            when (sameId) {
                "google" -> {
                    binding?.sns?.google?.visibility = View.VISIBLE
                    binding?.sns?.google?.text = listener!!.getString(R.string.join_sns_email_same_id, extraEmail)
                }
                "email" -> {
                    binding?.sns?.email?.visibility = View.VISIBLE
                    binding?.sns?.email?.text = listener!!.getString(R.string.join_sns_email_same_id, extraEmail)
                }
                "kakao" -> {
                    binding?.sns?.kakao?.visibility = View.VISIBLE
                    binding?.sns?.kakao?.text = listener!!.getString(R.string.join_sns_email_same_id, extraEmail)
                }
                "naver" -> {
                    binding?.sns?.naver?.visibility = View.VISIBLE
                    binding?.sns?.naver?.text = listener!!.getString(R.string.join_sns_email_same_id, extraEmail)
                }
                "facebook" -> {
                    binding?.sns?.facebook?.visibility = View.VISIBLE
                    binding?.sns?.facebook?.text = listener!!.getString(R.string.join_sns_email_same_id, extraEmail)
                }
            }
        }

        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        val dm = activity?.resources?.displayMetrics
        // Falls back to 0 when the fragment has no activity.
        val size = dm?.widthPixels ?: 0
        val marginSize = ViewUtils.getDimensionPixels(listener, R.dimen.sub_margin_medium_2)
        // The margin is subtracted once from the screen width; e.g. 1080 minus 32 gives a 1048
        // wide window.
        val width = size - marginSize

        dialog!!.window!!.run {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.8f)
            // A transparent window background together with 0.8 dimming leaves only the layout's
            // own background visible over the dimmed screen.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    //SNS로 가입하기
    fun onClickJoinAnother(view: View) {
        // Without a holder there is no activity to hand the choice to, so the click only closes
        // the dialog.
        if (sameIdHolder == null) {
            dismiss()

        } else {
            // These defaults select the email path. Only the four provider ids switch to "sns"
            // with a code, so an unrecognized id also takes the email path.
            var data = "email"
            var joinExt = ""
            when (view.id) {
                R.id.join_google      -> { joinExt = "G"; data = "sns" }
                R.id.join_kakao       -> { joinExt = "K"; data = "sns" }
                R.id.join_naver       -> { joinExt = "N"; data = "sns" }
                R.id.join_email       -> { /* 함수 상단 기초 data 값 정의 */  }
                R.id.join_facebook    -> { joinExt = "F"; data = "sns" }
            }

            val sameId = sameIdHolder!!.sameId as ResSameId
            val activity = sameIdHolder!!.activity as JoinAndLoginRenewActivity

            AppLogger.debug("## showSameIdDialog :: onClickJoinAnother :: isSns :: $data")
            AppLogger.debug("## showSameIdDialog :: onClickJoinAnother :: extName :: $joinExt")

            // The view model's same-id flag is set to true before either path starts.
            activity.viewModel.onSameIdCheckChanged(true)

            when(data) {
                "sns" -> when(joinExt) {
                    "G" -> activity.viewModel.googleLogin()              //구글로 가입하기
                    "K" -> activity.viewModel.kakaoLogin(activity)       //카카오로 가입하기
                    "N" -> activity.viewModel.naverLogin(activity)       //네이버로 가입하기
                    "F" -> activity.viewModel.facebookLogin(activity)    //페이스북으로 가입하기
                }
                else -> {
                    //가입 화면으로 이동 extra_same_id 추가 하고 해당 id정보 전달
                    val fragment = EmailLoginFragment()
                    // The new fragment receives the same-id flag and the email from the holder's
                    // ResSameId.
                    val bundle   = Bundle()
                    bundle.run {
                        putBoolean("extra_same_id", true)
                        putString("extra_same_id_email", sameId.email)
                    }
                    fragment.arguments = bundle

                    activity.supportFragmentManager.run {
                        beginTransaction().run {
                            replace(R.id.contentPanel, fragment)
                            // Lets the replacement go through even after the activity has saved
                            // its state, in which case this change is not kept in the saved state.
                            commitAllowingStateLoss()
                        }
                    }
                }
            }

            // Reached on both paths, so the dialog closes once a provider login or the fragment
            // swap has been started.
            dismiss()
        }
    }

}
