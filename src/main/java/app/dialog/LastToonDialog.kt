package app.dialog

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
     * Callbacks for closing the popup and for picking a toon from the list.
     */
    interface LastToonListener {
        fun onClose()
        fun onToonSelected(toon: ResWebtoon)
    }

    private lateinit var binding: LastToonBinding
    private lateinit var context: Context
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
        val view = inflater.inflate(2131558585, container, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeButton = ViewFinder.findChildViewById(2131361932, view) as ImageButton? ?: missingView(2131361932)
        val confirmButton = ViewFinder.findChildViewById(2131361959, view) as AppCompatButton? ?: missingView(2131361959)
        // These views are looked up only to confirm the layout has them. None are kept in the
        // binding.
        ViewFinder.findChildViewById(2131362001, view) as CheckBox? ?: missingView(2131362001)
        val middleTitleText = ViewFinder.findChildViewById(2131362298, view) as TextView? ?: missingView(2131362298)
        ViewFinder.findChildViewById(2131362536, view) as TextView? ?: missingView(2131362536)
        ViewFinder.findChildViewById(2131362550, view) as RelativeLayout? ?: missingView(2131362550)
        val optionalToggleLayout = ViewFinder.findChildViewById(2131362555, view) as RelativeLayout? ?: missingView(2131362555)
        val toonList = ViewFinder.findChildViewById(2131362649, view) as RecyclerView? ?: missingView(2131362649)
        ViewFinder.findChildViewById(2131363464, view) as TextView? ?: missingView(2131363464)

        binding = LastToonBinding(
            view as ConstraintLayout,
            closeButton,
            confirmButton,
            middleTitleText,
            optionalToggleLayout,
            toonList
        )

        // Null when the argument is absent. In that case the title and list keep their layout
        // defaults.
        popup = arguments?.getParcelable("extra_last_toon_dialog")

        // Horizontal and not reversed, so the first toon is at the start edge.
        binding.toonList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // The toggle row is always hidden, whatever the popup data.
        binding.optionalToggleLayout.visibility = View.GONE
        binding.closeButton.setOnClickListener(DismissClickListener(this))
        binding.confirmButton.setOnClickListener { listener?.onClose(); dismiss() }

        popup?.let { popupData ->
            // 제목 텍스트 구성
            val titleArray = popupData.middle_title
            if (titleArray != null && titleArray.isNotEmpty()) {
                // Joins the lines with newlines, so ["A", "B"] becomes "A\nB". The first element
                // must not be null.
                var titleText = titleArray[0]!!
                for (i in 1 until titleArray.size) {
                    titleText += "\n${titleArray[i]}"
                }

                // 색상 텍스트가 빈 문자열이나 공백이 아니면 하이라이트 처리
                val colorText = popupData.color_title
                // An empty or blank color_title leaves the title as plain text.
                if (colorText == null || (colorText.isNotEmpty() && !colorText.isBlank())) {
                    val colorTextObj = ViewUtils.colorSubstring(
                        titleText,
                        colorText,
                        ViewUtils.getColor(context, 2131100638)
                    )
                    binding.middleTitleText.text = colorTextObj
                } else {
                    binding.middleTitleText.text = titleText
                }

                // 툰 목록 설정
                binding.toonList.overScrollMode = View.OVER_SCROLL_NEVER
                // The list is filled only when a title exists. An empty middle_title leaves it
                // without an adapter.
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

        val displaySize = activity?.let { act ->
            val metrics = act.resources.displayMetrics
            intArrayOf(metrics.widthPixels, metrics.heightPixels)
        } ?: intArrayOf(0, 0)

        // Width is the screen width minus the margin on both sides, so 1080 px with a 48 px margin
        // gives 984. Height wraps content.
        val margin = ViewUtils.getDimensionPixels(context, 2131166047)
        val width = displaySize[0] - margin * 2

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * binding is set in onCreateViewHolder before the holder is returned.
     */
    inner class ToonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ToonItemBinding
    }

    inner class ToonAdapter(val toons: ArrayList<ResWebtoon>) :
        RecyclerView.Adapter<ToonViewHolder>() {

        /**
         * Holds only the binding of the most recently created row, not one per position.
         */
        private lateinit var binding: ToonItemBinding

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ToonViewHolder {
            val view = LayoutInflater.from(context).inflate(2131558612, viewGroup, false)

            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val freeTicketBadge = ViewFinder.findChildViewById(2131362455, view) as ImageView? ?: missingView(2131362455)
            val freeTicket12hBadge = ViewFinder.findChildViewById(2131362456, view) as ImageView? ?: missingView(2131362456)
            val thumbnail = ViewFinder.findChildViewById(2131362493, view) as ImageViewBorder? ?: missingView(2131362493)
            ViewFinder.findChildViewById(2131362616, view) as RelativeLayout? ?: missingView(2131362616)
            val titleText = ViewFinder.findChildViewById(2131363444, view) as TextView? ?: missingView(2131363444)
            val genreText = ViewFinder.findChildViewById(2131363463, view) as TextView? ?: missingView(2131363463)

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
            // Attached once per created holder, not on each bind.
            binding.root.setOnClickListener(ItemClickListener(this@LastToonDialog, this, holder))

            return holder
        }

        override fun onBindViewHolder(holder: ToonViewHolder, position: Int) {
            val binding = holder.binding
            val toon = toons[position]

            // 이미지 로드
            val imageUrl = toon.img_path
            Glide.with(context).load(imageUrl)
                .apply(RequestOptions.placeholderOf(2131231384).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.thumbnail)

            // 텍스트 설정
            binding.titleText.text = toon.title
            binding.genreText.text = toon.genre

            // 성인물 여부에 따른 색상 설정
            val isAdult = toon.adult_yn == "Y"
            val genreColor = if (isAdult) {
                ViewUtils.getColor(context, 2131100635)!!
            } else {
                ViewUtils.getColor(context, 2131100715)!!
            }
            binding.genreText.setTextColor(genreColor)

            // 무료 티켓 배지 표시
            if (toon.free_ticket_yn == "Y") {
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
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 2131231369, 0
                )
                binding.titleText.compoundDrawablePadding =
                    ViewUtils.getDimensionPixels(context, 2131166043)
            } else {
                // Clears the icon so a recycled row does not keep one from an updated toon.
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        override fun getItemCount(): Int = toons.size

        fun getBinding(): ToonItemBinding = binding
    }
}
