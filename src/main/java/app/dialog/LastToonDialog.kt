/*
 * Shows a dialog fragment for a last-popup payload: a multi-line title with an optional
 * highlighted substring and a horizontal list of webtoons. onCreateView reads the ResLastPopup
 * from the arguments and builds the title. When the title array is non-empty, it attaches a
 * ToonAdapter over the non-null toons. The inner adapter inflates the rows, binds thumbnail,
 * title, genre color and badges, and hands row clicks to ItemClickListener. The optional
 * LastToonListener is notified by the confirm button before the dialog dismisses, and onStart
 * sizes the window to the screen width minus the side margins.
 */
package app.dialog

import com.solsaza.zzamtoon_n.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LastToonBinding
import app.binding.ToonItemBinding
import app.di.AppLogger
import app.di.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solsaza.zzamtoon_n.network.vo.ResLastPopup
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder
import views.ViewFinder

/**
 * 마지막 툰 팝업 다이얼로그
 * 툰 목록을 가로 스크롤로 보여줍니다.
 */
class LastToonDialog : InjectableFragmentE() {

    /**
     * onClose is invoked by the confirm button before dismiss; no code in this class calls
     * onToonSelected directly.
     */
    interface LastToonListener {
        fun onClose()
        fun onToonSelected(toon: ResWebtoon)
    }

    private lateinit var binding: LastToonBinding
    private lateinit var context: Context
    /**
     * May be left unset; the confirm handler uses a safe call, so the button still dismisses
     * without a listener.
     */
    var listener: LastToonListener? = null

    private var popup: ResLastPopup? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_last_toon, container, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeButton = ViewFinder.findChildViewById(R.id.dialog_proceed_button, view) as ImageButton? ?: missingView(R.id.dialog_proceed_button)
        val confirmButton = ViewFinder.findChildViewById(R.id.dialog_end_button, view) as AppCompatButton? ?: missingView(R.id.dialog_end_button)
        ViewFinder.findChildViewById(R.id.dialog_push_check, view) as CheckBox? ?: missingView(R.id.dialog_push_check)
        val middleTitleText = ViewFinder.findChildViewById(R.id.dialog_title_text, view) as TextView? ?: missingView(R.id.dialog_title_text)
        ViewFinder.findChildViewById(R.id.last_toon_top_text, view) as TextView? ?: missingView(R.id.last_toon_top_text)
        ViewFinder.findChildViewById(R.id.last_toon_header, view) as RelativeLayout? ?: missingView(R.id.last_toon_header)
        val optionalToggleLayout = ViewFinder.findChildViewById(R.id.dialog_section2, view) as RelativeLayout? ?: missingView(R.id.dialog_section2)
        val toonList = ViewFinder.findChildViewById(R.id.last_toon_list, view) as RecyclerView? ?: missingView(R.id.last_toon_list)
        ViewFinder.findChildViewById(R.id.dialog_value_text15, view) as TextView? ?: missingView(R.id.dialog_value_text15)

        binding = LastToonBinding(
            view as ConstraintLayout,
            closeButton,
            confirmButton,
            middleTitleText,
            optionalToggleLayout,
            toonList
        )

        // A missing argument leaves popup null, so the title and list setup below are skipped.
        popup = arguments?.getParcelable("extra_last_toon_dialog")

        // Horizontal and not reversed, so toons scroll left to right in list order.
        binding.toonList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // The second section is hidden whatever the payload holds.
        binding.optionalToggleLayout.visibility = View.GONE
        binding.closeButton.setOnClickListener(DismissClickListener(this))
        // Notifies the listener first, then dismisses.
        binding.confirmButton.setOnClickListener { listener?.onClose(); dismiss() }

        popup?.let { popupData ->
            // 제목 텍스트 구성
            val titleArray = popupData.middle_title
            if (titleArray != null && titleArray.isNotEmpty()) {
                // Joins the lines with newlines, so ["First", "Second"] becomes First, a newline,
                // then Second. A null first element throws at the !!.
                var titleText = titleArray[0]!!
                for (i in 1 until titleArray.size) {
                    titleText += "\n${titleArray[i]}"
                }

                // 색상 텍스트가 빈 문자열이나 공백이 아니면 하이라이트 처리
                val colorText = popupData.color_title
                // The condition equals colorText == null || !colorText.isBlank(). A null or
                // non-blank value goes to colorSubstring with the highlight color. An empty or
                // whitespace-only value shows the plain joined title.
                if (colorText == null || (colorText.isNotEmpty() && !colorText.isBlank())) {
                    val colorTextObj = ViewUtils.colorSubstring(
                        titleText,
                        colorText,
                        ViewUtils.getColor(context, R.color.discount_highlight)
                    )
                    binding.middleTitleText.text = colorTextObj
                } else {
                    binding.middleTitleText.text = titleText
                }

                // 툰 목록 설정
                binding.toonList.overScrollMode = View.OVER_SCROLL_NEVER
                // Only reached when the title array is non-empty, so toons without title lines get
                // no adapter. Null entries are dropped before the copy into the ArrayList.
                popupData.toon?.let { toons ->
                    binding.toonList.adapter = ToonAdapter(ArrayList(toons.filterNotNull()))
                }
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        AppLogger
    }

    override fun onStart() {
        super.onStart()

        // Falls back to a zero size when the fragment has no activity.
        val displaySize = activity?.let { act ->
            val metrics = act.resources.displayMetrics
            intArrayOf(metrics.widthPixels, metrics.heightPixels)
        } ?: intArrayOf(0, 0)

        val margin = ViewUtils.getDimensionPixels(context, R.dimen.last_toon_side_margin)
        // Subtracts the side margin on both edges, so a 1080 px screen with a 40 px margin gives a
        // 1000 px wide window whose height wraps its content.
        val width = displaySize[0] - margin * 2

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    inner class ToonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set right after construction in onCreateViewHolder. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: ToonItemBinding
    }

    inner class ToonAdapter(val toons: ArrayList<ResWebtoon>) :
        RecyclerView.Adapter<ToonViewHolder>() {

        /**
         * Overwritten by every onCreateViewHolder call, so it refers to the most recently created
         * row rather than to any position.
         */
        private lateinit var binding: ToonItemBinding

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ToonViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_last_toon, viewGroup, false)

            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val freeTicketBadge = ViewFinder.findChildViewById(R.id.iv_badge_6, view) as ImageView? ?: missingView(R.id.iv_badge_6)
            val freeTicket12hBadge = ViewFinder.findChildViewById(R.id.iv_badge_7, view) as ImageView? ?: missingView(R.id.iv_badge_7)
            val thumbnail = ViewFinder.findChildViewById(R.id.last_toon_thumb, view) as ImageViewBorder? ?: missingView(R.id.last_toon_thumb)
            ViewFinder.findChildViewById(R.id.last_toon_thumb_layout, view) as RelativeLayout? ?: missingView(R.id.last_toon_thumb_layout)
            val titleText = ViewFinder.findChildViewById(R.id.txt_badge_subtitle, view) as TextView? ?: missingView(R.id.txt_badge_subtitle)
            val genreText = ViewFinder.findChildViewById(R.id.last_toon_genre, view) as TextView? ?: missingView(R.id.last_toon_genre)

            binding = ToonItemBinding(
                view as LinearLayout,
                freeTicketBadge,
                freeTicket12hBadge,
                thumbnail,
                titleText,
                genreText
            )

            val holder = ToonViewHolder(binding.root)
            holder.binding = binding
            // The listener receives the dialog, this adapter and the holder, and is attached once
            // per created row rather than on each bind.
            binding.root.setOnClickListener(ItemClickListener(this@LastToonDialog, this, holder))

            return holder
        }

        override fun onBindViewHolder(holder: ToonViewHolder, position: Int) {
            val binding = holder.binding
            val toon = toons[position]

            // 이미지 로드
            val imageUrl = toon.img_path
            // Shows the placeholder until the image arrives and caches both the source and the
            // transformed results on disk.
            Glide.with(context).load(imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.cut_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.thumbnail)

            // 텍스트 설정
            binding.titleText.text = toon.title
            binding.genreText.text = toon.genre

            // 성인물 여부에 따른 색상 설정
            val isAdult = toon.adult_yn == "Y"
            // Only an adult_yn of exactly "Y" picks the adult color; any other value, null
            // included, gets the regular genre color.
            val genreColor = if (isAdult) {
                ViewUtils.getColor(context, R.color.last_toon_adult_genre)!!
            } else {
                ViewUtils.getColor(context, R.color.last_toon_genre_color)!!
            }
            binding.genreText.setTextColor(genreColor)

            // 무료 티켓 배지 표시
            if (toon.free_ticket_yn == "Y") {
                // At most one badge shows. "Y" for both flags shows the 12-hour badge, while "Y"
                // with any other 12h value shows the plain badge. Every branch sets both views
                // because recycled rows keep the previous row's visibility.
                if (toon.free_ticket_12h == "Y") {
                    binding.freeTicketBadge.visibility = View.GONE
                    binding.freeTicket12hBadge.visibility = View.VISIBLE
                } else {
                    binding.freeTicketBadge.visibility = View.VISIBLE
                    binding.freeTicket12hBadge.visibility = View.GONE
                }
            } else {
                binding.freeTicketBadge.visibility = View.GONE
                binding.freeTicket12hBadge.visibility = View.GONE
            }

            // 업데이트 아이콘 표시
            if (toon.update_yn == "Y") {
                // Places the update icon on the right of the title. The else branch clears it so a
                // recycled row does not keep a previous toon's icon.
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.icon_update_small, 0
                )
                binding.titleText.compoundDrawablePadding =
                    ViewUtils.getDimensionPixels(context, R.dimen.webtoon_update_icon_padding)
            } else {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        override fun getItemCount(): Int = toons.size

        /**
         * Returns the binding of the last created row and throws if no row has been created yet.
         */
        fun getBinding(): ToonItemBinding = binding
    }
}
