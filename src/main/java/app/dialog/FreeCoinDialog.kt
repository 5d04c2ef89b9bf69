/*
 * Shows a free-coin notice dialog. The amount arrives as a string argument and is formatted into
 * the title, where it is coloured and underlined, and both buttons report to the same callback.
 * onAttach stores the context that onCreateView and onStart read later. onStart then sizes the
 * window to the screen width minus padding on each side, and clears the background.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.FooterBinding
import app.di.AppLogger
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.R

class FreeCoinDialog : InjectableFragmentB() {
    lateinit var binding: FooterBinding
    var callback: FreeCoinCallback? = null
    /**
     * Set in onAttach; as a lateinit it throws if read before then.
     */
    lateinit var attachedContext: Context

    var coinAmount: String? = null

    interface FreeCoinCallback {
        fun onConfirm()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when arguments or the key are absent, which leaves the formatted total null
        // too.
        coinAmount = arguments?.getString("eltetec_free_coin")
        AppLogger.warning("eltetecFreeCoin :: $coinAmount")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = this.run {
            binding = FooterBinding.inflate(inflater, container, false)
            val window = dialog
            window?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // toInt throws NumberFormatException if the argument is not a whole number.
            val total = coinAmount?.toInt()?.let { amount -> ViewUtils.formatCoin(amount) }
            val content = attachedContext.getString(R.string.eltetec_free_coin_title, total)

            // Colour and underline the coin amount inside the title
            binding.titleText.text = ViewUtils.resolveColor(attachedContext, R.color.free_coin_amount)?.let { color ->
                val amountText = total.toString()
                // If resolveColor gives null the let is skipped and the title is set to null;
                // otherwise indexOf finds the first occurrence of the amount, and a -1 result
                // leaves the text coloured but not underlined.
                ViewUtils.highlight(content, amountText, color).apply {
                    val start = content.indexOf(amountText)
                    val end = start + amountText.length
                    if (start > -1) setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Close and action buttons do the same thing; with no callback set a click does
            // nothing, and neither listener dismisses the dialog itself.
            binding.closeButton.setOnClickListener {
                callback?.onConfirm()
            }

            binding.actionButton.setOnClickListener {
                callback?.onConfirm()
            }
            binding.root
        }
        return contentView
    }
    override fun onStart() {
        super.onStart()
        val padding = ViewUtils.dimenPx(attachedContext, R.dimen.size_24)
        // Example: a 1080 px screen with 48 px padding gives 1080 - 2 × 48 = 984 px.
        val width = resources.displayMetrics.widthPixels - 2 * padding
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        dialog?.window?.setLayout(width, height)
        dialog?.window?.setDimAmount(0.8f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
