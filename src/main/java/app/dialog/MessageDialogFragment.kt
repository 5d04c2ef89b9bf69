/*
 * Shows a configurable message dialog whose texts and optional parts come from the fragment's
 * arguments. onCreateView inflates the binding, copies the arguments into fields and attaches
 * click, check and cancel listeners. It then shows or hides each optional view depending on
 * whether its value is empty. onStart sets the window width to the screen width minus padding, and
 * a cancel is forwarded to cancelListener when one is set.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.solsaza.zzamtoon_n.R
import app.binding.SettingsDialogBinding
import managers.ComponentContextWrapper
import app.di.AppLogger
import app.di.ViewUtils
import app.common.CloseButtonListener

class MessageDialogFragment : HiltBaseFragmentWithLegacy() {

    var binding: SettingsDialogBinding? = null

    /**
     * These fields are filled from arguments in onCreateView. An empty or null value hides the
     * matching view, except title and okText, which are always set as they are.
     */
    var type: String? = null

    var title: String? = null

    var message: String? = null

    var okText: String? = null

    var cancelText: String? = null

    var showCheckbox: Boolean = false

    var showCancelX: Boolean = false

    private var activity: ComponentContextWrapper? = null

    var cancelListener: ActionCallback? = null

    /**
     * Each cancel goes to super and then to cancelListener when one is set.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppLogger.debug("onCancel")
        if (cancelListener != null) {
            cancelListener!!.onCancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = context as ComponentContextWrapper?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SettingsDialogBinding.inflate(inflater, container).apply {
            this@MessageDialogFragment.binding = this
        }

        // Missing keys default to empty strings and false; with no arguments at all the fields
        // keep their current values, which are null and false for a new fragment.
        if (arguments != null) {
            type = requireArguments().getString("extra_type", "")
            title = requireArguments().getString("extra_title", "")
            message = requireArguments().getString("extra_msg", "")
            okText = requireArguments().getString("extra_ok", "")
            cancelText = requireArguments().getString("extra_cancel", "")
            showCheckbox = requireArguments().getBoolean("extra_show_checkbox", false)
            showCancelX = requireArguments().getBoolean("extra_show_cancel_x_button", false)
        }

        if (dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            // With outside touches disabled, a cancel still reaches onCancel through this fragment
            // being registered as the listener.
            dialog!!.setOnCancelListener(this@MessageDialogFragment)
        }

        binding.endButton.setOnClickListener(com.facebook.BannerOrDialogClickListener(this@MessageDialogFragment, 2))
        binding.startButton.setOnClickListener(DialogConfirmListener(this@MessageDialogFragment))
        binding.pushCheckBox.setOnCheckedChangeListener(DialogCheckListener(this@MessageDialogFragment))
        binding.logoImage.setOnClickListener(CloseButtonListener(this@MessageDialogFragment, 1))

        binding.logoImage.visibility = if (showCancelX) View.VISIBLE else View.GONE
        // TextUtils.isEmpty treats null and "" alike, so a missing type hides the type label.
        if (TextUtils.isEmpty(type)) {
            binding.valueText15.visibility = View.GONE
        } else {
            binding.valueText15.visibility = View.VISIBLE
            binding.valueText15.text = type
        }
        binding.valueText1.text = title
        if (TextUtils.isEmpty(message)) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = message
        }
        binding.endButton.text = okText
        // With no cancel text the start button is hidden, leaving only the end button, which shows
        // okText even when it is empty.
        if (TextUtils.isEmpty(cancelText)) {
            binding.startButton.visibility = View.GONE
        } else {
            binding.startButton.visibility = View.VISIBLE
            binding.startButton.text = cancelText
        }
        binding.section2.visibility = if (showCheckbox) View.VISIBLE else View.GONE

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved and super is not called.
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = getActivity()?.resources?.displayMetrics
        val screenSize = if (displayMetrics != null) {
            intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        } else {
            intArrayOf(0, 0)
        }
        // The dimension is read through the private ComponentContextWrapper field set in onCreate,
        // while the screen size comes from getActivity(). Padding is counted twice, so a 1080 px
        // screen with 32 px padding gives a 1016 px wide window.
        val popupContainer = (ViewUtils.getDimensionPixelSize(activity, R.dimen.standard_popup_horizontal_padding) * 2)
        dialog!!.window!!.let { window ->
            window.setLayout(screenSize[0] - popupContainer, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog!!.window!!.setDimAmount(0.8f)
        }
    }

}
