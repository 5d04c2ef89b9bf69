/*
 * Shows a free ticket dialog whose content depends on the fragment arguments: either a graph mode
 * with a progress value, remaining text and reuse time, or an expiration mode with a highlighted
 * limit date and a notice. onAttach stores the context that onCreateView and onStart later use for
 * strings, colors and dimensions. onCreateView reads the arguments, fills the layout and loads the
 * two banner images. onStart then sizes and dims the dialog window. Tapping a banner opens one of
 * two activities and closes the dialog, while the close button only dismisses it.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.binding.FreeTicketDialogBinding
import app.di.AppLogger
import app.di.ViewUtils
import app.ui.listeners.PopupClickListener
import com.bumptech.glide.Glide
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.Menu
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity

class FreeTicketDialogFragment : InjectableFragmentF() {
    lateinit var binding: FreeTicketDialogBinding
    lateinit var mContext: Context
    /**
     * Filled from the arguments in onCreateView: latestLimited goes into the expiration sentence
     * and reuseTime into the graph reuse text.
     */
    var latestLimited: String? = null
    var reuseTime: String? = null
    /**
     * A count of days that is multiplied by 24 before formatting, so 3 is shown as 72 in the free
     * period text.
     */
    var rentPeriod = 0
    /**
     * Holds the banner image URLs. When it is absent, no banner image is requested.
     */
    private var userMenu: Menu? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.free_ticket_dialog, container, false)

        binding = FreeTicketDialogBinding.bind(view)

        // Both banners share handleButtonClick, which tells them apart by view id.
        binding!!.topBanner.setOnClickListener { handleButtonClick(it) }
        binding!!.bottomBanner.setOnClickListener { handleButtonClick(it) }
        // 확인 버튼
        binding!!.confirmButton.setOnClickListener(PopupClickListener(this, 2))
        // 취소버튼
        binding!!.closeButton.setOnClickListener { dismiss() }

        // Without arguments the dialog dismisses itself right away, but it still returns the
        // inflated view.
        val bd = arguments
        if (bd != null) {
            val graph = bd.getBoolean(EXTRA_GRAPH, false)
            latestLimited = bd.getString(EXTRA_LATEST_LIMITED)
            reuseTime = bd.getString(EXTRA_REUSE_TIME)
            rentPeriod = bd.getInt(EXTRA_RENT_PERIOD, 0)

            userMenu = bd.getParcelable(EXTRA_USER_MENU)

            // The two layouts switch with INVISIBLE rather than GONE, so the hidden one still
            // takes up space in both modes.
            if (graph) {
                binding!!.graphLayout.visibility = View.VISIBLE
                binding!!.latestLimitedLayout.visibility = View.INVISIBLE

                mContext.getString(R.string.free_ticket_dialog_content_graph_dynamic, rentPeriod)
                val strReuseTime = mContext.getString(R.string.free_ticket_want_graph_reuse_time, reuseTime)

                binding!!.reuseTimeText.text = strReuseTime

                val strGraphText = bd.getString(EXTRA_GRAPH_TEXT)
                val strGraphTextSearch = bd.getString(EXTRA_GRAPH_TEXT_SEARCH)

                AppLogger.debug(
                    "## graphText :: " + strGraphText + " / graphTextSearch :: " + strGraphTextSearch
                )

                val graphValue = bd.getInt(EXTRA_GRAPH_VALUE)
                var strSearchTagText: CharSequence? = null
                // With a search prefix, the shown text is the prefix followed by the graph text,
                // and only the graph text part is colored. For example, "A " and "3 left" give "A
                // 3 left" with "3 left" colored safe_red.
                if (TextUtils.isEmpty(strGraphTextSearch).not()) {
                    strSearchTagText = strGraphTextSearch + strGraphText
                    val text =
                        ViewUtils.highlight(strSearchTagText, strGraphText!!, ViewUtils.getColor(mContext, R.color.safe_red))
                    binding!!.progress.setRemain(text)
                } else {
                    binding!!.progress.setRemain(strGraphText)
                }

                binding!!.progress.setProgressValue(graphValue)
            } else {
                binding!!.graphLayout.visibility = View.INVISIBLE
                binding!!.latestLimitedLayout.visibility = View.VISIBLE

                // The expiration phrase is built twice, once inside the full sentence and once on
                // its own as the highlight target, so only the date phrase within the sentence is
                // colored.
                val limitedDate = mContext.getString(R.string.free_ticket_want_limit, mContext.getString(R.string.my_content_expiration_date, latestLimited))

                val highlightDate =
                    ViewUtils.highlight(
                        limitedDate,
                        mContext.getString(R.string.my_content_expiration_date, latestLimited),
                        ViewUtils.getColor(mContext, R.color.late_red)
                    )
                binding!!.latestLimitedText.text = highlightDate
                binding!!.noticeText.text = mContext.getString(R.string.free_ticket_noti)
            }

            // Clearing the backgrounds leaves the Glide images, if any, as the only banner
            // content.
            binding!!.topBanner.setBackgroundResource(0)
            binding!!.bottomBanner.setBackgroundResource(0)

            if (userMenu != null) {
                val topBannerUrl = userMenu?.banner_free_ticket_want_top
                Glide.with(mContext).load(topBannerUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.free_ticket_dialog_top_m).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding!!.topBanner)

                val bottomBannerUrl = userMenu?.banner_free_ticket_want_bottom
                Glide.with(mContext).load(bottomBannerUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.free_ticket_dialog_bottom_m).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding!!.bottomBanner)
            }

            // The local rentPeriod on the next line shadows the field. The field still holds the
            // day count used here, so a value of 3 formats free_period with 72.
            val freePeriod = mContext.getString(R.string.free_period, rentPeriod * 24)
            val rentPeriod = mContext.getString(R.string.html_free_coin_period, freePeriod)

            binding!!.rentPeriodText.text = rentPeriod
        } else {
            dismiss()
        }

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // 넓이잡기
        val activity = getActivity()
        val metrics = activity?.resources?.displayMetrics
        val displaySize = if (metrics != null) {
            intArrayOf(metrics.widthPixels, metrics.heightPixels)
        } else {
            intArrayOf(0, 0)
        }

        val margin = ViewUtils.getDimenPixels(mContext, R.dimen.dialog_free_ticket_side_margin)
        // The width comes from the full display rather than the parent. For example, 1080 px with
        // a 40 px side margin gives 1080 - 80 = 1000 px.
        val width = displaySize[0] - margin * 2

        val window = getDialog()!!.getWindow()!!
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setDimAmount(0.8f)
        // A transparent window background lets the layout draw its own shape, while the 0.8 dim
        // darkens the screen behind it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // click
    fun handleButtonClick(v: View) {
        val id = v.id

        // The bottom banner opens the purchase screen and the top banner opens the free coin
        // screen. Any other id opens nothing, but the dialog still dismisses.
        if (id == R.id.bottom_banner) {
            val intent = Intent(mContext, PurchaseHybridActivity::class.java)
            startActivity(intent)
        } else if (id == R.id.top_banner) {
            val intent = Intent(mContext, FreeCoinActivity::class.java)
            startActivity(intent)
        }

        dismiss()
    }

    /**
     * These are the Bundle keys that onCreateView reads. Because they are private, only code
     * within this class can use them to build the arguments.
     */
    companion object {
        private val EXTRA_GRAPH: String = "extra_graph"
        private val EXTRA_LATEST_LIMITED: String = "extra_latest_limited"
        private val EXTRA_REUSE_TIME: String = "extra_reuse_time"
        private val EXTRA_RENT_PERIOD: String = "extra_rent_period"

        private val EXTRA_GRAPH_TEXT_SEARCH: String = "extra_graph_text_search"
        private val EXTRA_GRAPH_TEXT: String = "extra_graph_text"


        private val EXTRA_GRAPH_VALUE: String = "extra_graph_value"
        private val EXTRA_USER_MENU: String = "extra_user_menu"
    }
}
