/*
 * Resolves the tooltip dialog's title, message, action, subtitle and footer texts and its arrow
 * image from an already inflated root when bind constructs the binding.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solsaza.zzamtoon_n.R

/**
 * Views of the tooltip dialog (TooltipDialog, layout tooltip_dialog).
 */
class TooltipBinding(val root: View) {
    val titleText: TextView = root.findViewById(R.id.title_text)
    val messageText: TextView = root.findViewById(R.id.message_text)
    val actionText: TextView = root.findViewById(R.id.action_text)
    val subtitleText: TextView = root.findViewById(R.id.subtitle_text)
    val footerText: TextView = root.findViewById(R.id.footer_text)
    val arrowImage: ImageView = root.findViewById(R.id.arrow_image)

    companion object {
        // Wraps view without inflating it, and all six lookups run immediately.
        fun bind(view: View) = TooltipBinding(view)
    }
}
