/*
 * Builds a message dialog whose text contains an event value, colors parts of that text, and makes
 * the window as wide as the screen minus margins. onAttach stores the context that requireCtx
 * hands back. onCreateView, which runs after attach, uses it to load strings and a color. onStart
 * then sets the window's size, dim and background. Tapping the list view or the footer text closes
 * the dialog.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogListContentBinding
import app.di.AppLogger
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.R

/**
 * eventText defaults to an empty string, so a dialog built without it, or with null, takes the
 * default branch.
 */
class EventGuideDialog(
    private val eventText: String? = ""
) : InjectableFragmentA() {

    private lateinit var binding: DialogListContentBinding
    /**
     * This is assigned only in onAttach. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ctx = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_list_content, container, false)
        binding = DialogListContentBinding.bind(root)

            // Both checks amount to "eventText is not null and not empty".
            if (eventText?.isEmpty() == false && eventText.length > 0) {

                // The title is formatted with eventText and then placed inside the full message,
                // so the same text appears there to be highlighted.
                val title = requireCtx().getString(R.string.event_guide_title, eventText)

                val footerText = requireCtx().getString(R.string.event_guide_footer)

                val wholeTxt = requireCtx().getString(R.string.event_guide_message, title)
                AppLogger.debug("## DialogEventGuide full Str :: $wholeTxt")

                val highlightText = title

                // The result is not used
                wholeTxt.indexOf(highlightText)

                val highlightColor = ViewUtils.getColorOrNull(
                    requireCtx(),
                    R.color.yellow
                )

                // If the color cannot be resolved, this branch assigns no text, and the title view
                // keeps the layout's own text.
                if(highlightColor != null) {

                    val color = highlightColor.toInt()
                    // Highlight the title and the footer inside the message
                    val spannableString = ViewUtils.highlightSpans(
                        wholeTxt,
                        arrayOf(highlightText, footerText),
                        color
                    )

                    this.binding.apply {
                        this.title.text = spannableString
                    }
                }

            } else {
                // Without an event value, a fixed argument fills the title, and a separate default
                // message wraps it. Only the title is highlighted here, and highlightColor is
                // passed on even when it is null.
                val title = requireCtx().getString(R.string.event_guide_title, "5")
                val highlightText = title
                val wholeTxt = requireCtx().getString(R.string.event_guide_message_default, title)
                AppLogger.debug("## DialogEventGuide full Str :: $wholeTxt")

                val highlightColor = ViewUtils.getColorOrNull(
                    requireCtx(),
                    R.color.yellow
                )
                val spannableString = ViewUtils.highlightSpan(
                    wholeTxt,
                    highlightText,
                    highlightColor
                )
                this.binding.apply {
                    this.title.text = spannableString
                }

            }

        // Either tap dismisses, so the dialog has no separate close control in this code.
        this.binding.listView.setOnClickListener{
            this.dismiss()
        }

        this.binding.footerText.setOnClickListener{
            this.dismiss()
        }

        return this.binding.root
    }

    override fun onStart() {
        super.onStart()
        val horizontalMargin =
            ViewUtils.getDimensionPx(this.requireCtx(), R.dimen.dialog_horizontal_margin)
        // For example, a 1080px-wide screen with a 48px margin gives 1080-96=984px.
        val width: Int = this.resources.displayMetrics.widthPixels - horizontalMargin * 2

        dialog?.window?.apply {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT) //Controlling width and height.
            // 0.8 darkens the content behind the dialog heavily while it is shown.
            setDimAmount(0.8f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Unlike Fragment.requireContext, this returns the field stored in onAttach, so the lateinit
     * rule above applies.
     */
    fun requireCtx(): Context {
        return ctx
    }
}
