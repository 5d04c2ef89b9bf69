/*
 * Takes an already inflated no-free-ticket dialog root and resolves its views once, in property
 * order, during construction. These are the two banners, the confirm and close buttons, the
 * waiting graph with its progress view, the latest-episode limit layouts and the info texts and
 * background. Nothing here sets text or visibility, and the dialog fills these properties itself.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.common.ProgressWaitForFree

/**
 * Views of the no-free-ticket dialog (FreeTicketDialogFragment, layout free_ticket_dialog).
 */
class FreeTicketDialogBinding(val root: View) {
    val topBanner: ImageView = root.findViewById(R.id.top_banner)
    val bottomBanner: ImageView = root.findViewById(R.id.bottom_banner)
    val confirmButton: View = root.findViewById(R.id.free_ticket_confirm)
    val closeButton: View = root.findViewById(R.id.free_ticket_close)
    val graphLayout: View = root.findViewById(R.id.graph_layout)
    val latestLimitedLayout: View = root.findViewById(R.id.latest_limited_layout)
    val reuseTimeText: TextView = root.findViewById(R.id.reuse_time_text)
    val progress: ProgressWaitForFree = root.findViewById(R.id.free_ticket_progress)
    val latestLimitedText: TextView = root.findViewById(R.id.latest_limited_text)
    val noticeText: TextView = root.findViewById(R.id.notice_text)
    val rentPeriodText: TextView = root.findViewById(R.id.rent_period_text)
    val infoLayout: View = root.findViewById(R.id.info_layout)
    val infoBackground: View = root.findViewById(R.id.info_background)
    val latestLimitText: TextView = root.findViewById(R.id.latest_limit_text)

    companion object {
        // Wraps a view that is already inflated. It neither inflates nor attaches anything, and
        // all lookups run right away.
        fun bind(view: View) = FreeTicketDialogBinding(view)
    }
}
