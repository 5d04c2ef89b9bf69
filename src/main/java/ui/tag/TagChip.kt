/*
 * Builds Material chips for tags, genres and recent search keywords, styling each by a type string
 * and routing clicks to optional listener interfaces. Each secondary constructor stores its model
 * and type, then calls initView. initView applies that type's size and colors and installs a click
 * handler that picks a listener by type. Content steps (setTagByType, applyTag, setGenre,
 * setTagByRecentKeyword) run afterwards and can override initView's colors or click listener.
 * Listeners are plain nullable fields, so a click with no listener set does nothing.
 */
package ui.tag

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import app.di.AppLogger
import app.di.ClickHandler
import app.di.ViewUtils
import com.google.android.material.chip.Chip
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.network.vo.ResTag
import com.solsaza.zzamtoon_n.network.vo.TagDto
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import androidx.appcompat.content.res.AppCompatResources
import kotlin.jvm.internal.Ref

class TagChip : Chip {
    /**
     * Set only by the ResTag constructor; being lateinit, reading it on a chip built any other way
     * throws.
     */
    internal lateinit var mTagInfo: ResTag
    /**
     * Chooses the styling in initView and the listener in the click handler, so it must be
     * assigned before initView runs, as every secondary constructor does.
     */
    internal var type: String = ""
    /**
     * Set only by the ResGenre constructor; genreIdx reads it.
     */
    internal lateinit var mGenreInfo: ResGenre
    private var keywordType: String? = null  // 최근 검색어 타입 저장
    /**
     * Never assigned in this class; a "discount" chip reports clicks only after a caller sets it.
     */
    internal var tagDto: TagDto? = null
    /**
     * Assigned in initView and read by the styling helpers, so none of them may run before
     * initView.
     */
    private lateinit var mContext: Context  // Context를 저장하는 변수
    
    // 리스너 인터페이스들
    internal var tagListener: TagListener? = null
    internal var genreListener: GenreClickListener? = null
    internal var tagClickListener: TagClickListener? = null
    internal var popularTagListener: PopularTagClickListener? = null
    var recentKeywordListener: RecentKeywordClickListener? = null

    /**
     * Leaves type empty and skips initView, so a chip made only with this constructor gets no
     * styling and no click handler.
     */
    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, resTag: ResTag, type: String) : this(context) {
        this.mTagInfo = resTag
        this.type = type
        // Styling runs before the content steps below so they can override its colors. Example:
        // type "episode" with resTag.type "G" and tag "BL" is colored red by setTagByType, then
        // green by applyTag.
        initView(context)
        if (type == "episode") {
            setTagByType(resTag.type)
        }
        applyTag(resTag.tag, type)
    }

    constructor(context: Context, genreInfo: ResGenre, type: String) : this(context) {
        this.mGenreInfo = genreInfo
        this.type = type
        initView(context)
        setGenre(genreInfo)
    }

    constructor(activity: SearchActivity, simpleKeyword: String, keywordType: String?) : this(
        activity
    ) {
        this.keywordType = keywordType
        this.type = "recent_keyword"
        initView(activity)
        // Runs after initView, so its click listener replaces the one initView installed, since a
        // View keeps only one OnClickListener.
        setTagByRecentKeyword(simpleKeyword)
    }

    private fun setGenre(genre: ResGenre) {
        this.text = genre.genre
    }


    private fun setTagByRecentKeyword(keyword: String) {
        this.text = keyword
        this.isCloseIconVisible = true
        this.setCloseIconResource(R.drawable.x_delete_icon_small)

        // Wraps the click in ClickHandler with a LongRef created once for this chip, and reports
        // the chip's current text.
        this.setOnClickListener(
            ClickHandler(
                Ref.LongRef(),
                clickAction = {
                    recentKeywordListener?.onRecentKeywordClick(this@TagChip.text.toString())
                }
            )
        )

        // The close icon reports removal of the shown keyword, while a click on the chip body
        // reports selection.
        this.setOnCloseIconClickListener {
            recentKeywordListener?.onRecentKeywordRemove(this@TagChip.text.toString())
        }
    }

    /**
     * Maps a one-letter category to stroke and text color: G red, E, W, M and F blue, T gray. Any
     * other code keeps initView's colors, and a null from ViewUtils.getColor leaves the text color
     * unchanged.
     */
    private fun setTagByType(tagType: String) {
        when (tagType) {
            "G" -> {
                this.setChipStrokeColorResource(R.color.red_tagcolor)
                val color = ViewUtils.getColor(this.mContext, R.color.red_tagcolor)
                color?.let { this.setTextColor(it) }
            }

            "E", "W", "M", "F" -> {
                this.setChipStrokeColorResource(R.color.blue_tagcolor)
                val color = ViewUtils.getColor(this.mContext, R.color.blue_tagcolor)
                color?.let { this.setTextColor(it) }
            }

            "T" -> {
                this.setChipStrokeColorResource(R.color.gray_tagcolor)
                val color = ViewUtils.getColor(this.mContext, R.color.gray_tagcolor)
                color?.let { this.setTextColor(it) }
            }
        }
    }

    /**
     * Reads mGenreInfo, so only chips built from a ResGenre can use it.
     */
    val genreIdx: String get() {
        return this.mGenreInfo.genre_idx
    }

    fun getResTagInfo(): ResTag {
        return this.mTagInfo
    }

    @SuppressLint("ResourceType")
    fun initView(ctx: Context) {
        AppLogger.info(":: initView :: mType :: $type")
        this.mContext = ctx
        // Stroke width, padding, centering and clickability are shared by every type; only text
        // size, colors and chip sizes differ in the branches below.
        setChipStrokeWidthResource(R.dimen.b_stroke_size)
        val m_padding = ViewUtils.getPixelSize(this.mContext, R.dimen.b_padding)
        this.setPadding(m_padding, m_padding, m_padding, m_padding)
        this.gravity = Gravity.CENTER
        this.isClickable = true
        this.isFocusable = true
        when (type) {
            "search" -> {
                this.setTextSize(14f)
                this.setChipStrokeColorResource(R.color.blue_tagcolor2)
                this.setChipBackgroundColorResource(R.color.transparent)
                val color = ViewUtils.getColor(this.mContext, R.color.white)
                color?.let { this.setTextColor(it) }
            }

            "genre" -> {
                this.setTextSize(14f)
                this.setChipStrokeColorResource(R.color.blue_tagcolor5)
                // Selector resources give colors that change with the chip's view state instead of
                // one fixed color.
                this.setChipBackgroundColorResource(R.drawable.b_selecor_background_white_transparent)
                this.setTextColor(AppCompatResources.getColorStateList(mContext, R.drawable.b_selecor_text_white_black))
            }

            "genre_black" -> {
                this.setTextSize(12f)
                this.setChipStrokeColorResource(R.color.blue_tagcolor7)
                this.setChipBackgroundColorResource(R.color.dark_blue21_1b1f28)
                this.setTextColor(AppCompatResources.getColorStateList(mContext, R.drawable.toon31_b_selecor_text_white_black))
                // These state lists override the background and stroke colors set just above.
                this.setChipBackgroundColor(AppCompatResources.getColorStateList(mContext, R.drawable.toon31_b_selecor_background_white_transparent))
                this.setChipStrokeColor(AppCompatResources.getColorStateList(mContext, R.drawable.toon31_b_selecor_stroke_white_gray))
            }

            "episode" -> {
                this.setTextSize(12f)
                this.setChipStrokeColorResource(R.color.gray_tagcolor2)
                this.setChipBackgroundColorResource(R.color.transparent)
                this.setChipEndPadding(15f)
                this.setChipMinHeight(80f)
                val color = ViewUtils.getColor(this.mContext, R.color.gray_tagcolor)
                color?.let { this.setTextColor(it) }
            }

            "recent_keyword" -> {
                this.setTextSize(14f)
                this.setChipStrokeColorResource(R.color.gray_tagcolor6)
                this.setChipBackgroundColorResource(R.color.b_icon_list1_bg)
                this.setChipEndPadding(32f)
                this.setChipMinHeight(90f)
                this.setChipStartPadding(20f)
                val color = ViewUtils.getColor(this.mContext, R.color.b_search_basic)
                color?.let { this.setTextColor(it) }
            }

            "discount" -> {
                this.setTextSize(12f)
                this.setChipStrokeColorResource(R.color.blue_tagcolor3)
                this.setChipBackgroundColorResource(R.color.transparent)
                this.setChipEndPadding(15f)
                this.setChipMinHeight(70f)
                val color = ViewUtils.getColor(this.mContext, R.color.blue_tagcolor3)
                color?.let { this.setTextColor(it) }
            }

            "discount_one" -> {
                this.setTextSize(12f)
                this.setChipStrokeColorResource(R.color.red_tagcolor2)
                this.setChipBackgroundColorResource(R.color.transparent)
                this.setChipEndPadding(15f)
                this.setChipMinHeight(70f)
                val color = ViewUtils.getColor(this.mContext, R.color.red_tagcolor2)
                color?.let { this.setTextColor(it) }
            }

            else -> {
                this.setTextSize(14f)
                this.setChipStrokeColorResource(R.color.blue_tagcolor3)
                this.setChipBackgroundColorResource(R.color.transparent)
                val color = ViewUtils.getColor(this.mContext, R.color.white)
                color?.let { this.setTextColor(it) }
            }
        }

        // The type is read at click time, not when the listener is installed.
        this.setOnClickListener {
            when (type) {
                "episode" -> {
                    // mTagInfo is set by the ResTag constructor before it calls initView.
                    tagListener?.onTagSelected(mTagInfo)
                }
                "genre_black" -> {
                    // mTagInfo is lateinit, so it is checked before it is read.
                    if (this@TagChip::mTagInfo.isInitialized) {
                        tagClickListener?.onTagClick(this@TagChip, mTagInfo)
                    }
                }
                "recent_keyword" -> {
                    recentKeywordListener?.onRecentKeywordClick(this@TagChip.text.toString())
                }
                "search", "genre" -> {
                    // Passes the genre stored by the ResGenre constructor.
                    mGenreInfo?.let { genre ->
                        genreListener?.onGenreClick(genre)
                    }
                }
                "discount" -> {
                    // Nothing is reported while tagDto is null.
                    tagDto?.let { tag ->
                        popularTagListener?.onPopularTagClick(this@TagChip, tag)
                    }
                }
                else -> {
                    // Every other type, "discount_one" included, reports mTagInfo the same way as
                    // "episode".
                    tagListener?.onTagSelected(mTagInfo)
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    fun applyTag(tag: String, type: String) {
        // Tags that already hold "#" are shown unchanged; others are formatted through the
        // tag_format string resource.
        if (!tag.contains("#")) {
            text = mContext.getString(R.string.tag_format, tag)
        } else {
            text = tag
        }
        // Checks run in order and the first match wins: a type containing "popular" beats both tag
        // checks, and a tag such as "BL15" gets the "15" colors, not the BL ones. Tags matching
        // none keep their earlier colors.
        if (type.contains("popular")) {
            this.setChipStrokeColorResource(R.color.blue_tagcolor)
            val color = ViewUtils.getColor(this.mContext, R.color.red_tagcolor)
            color?.let { this.setTextColor(it) }
        } else if (tag.contains("15")) {
            this.setChipStrokeColorResource(R.color.blue_tagcolor2)
            val color = ViewUtils.getColor(this.mContext, R.color.blue_tagcolor2)
            color?.let { this.setTextColor(it) }
        } else if (tag.contains("BL")) {
            this.setChipStrokeColorResource(R.color.green_tagcolor)
            val color = ViewUtils.getColor(this.mContext, R.color.green_tagcolor)
            color?.let { this.setTextColor(it) }
        }
    }

    /**
     * These setters have the same effect as assigning the listener fields directly.
     */
    fun setGenreListener(listener: GenreClickListener) {
        genreListener = listener
    }

    fun setPopularTagClickListener(listener: PopularTagClickListener) {
        popularTagListener = listener
    }

    fun setRecentKeywordClickListener(listener: RecentKeywordClickListener) {
        recentKeywordListener = listener
    }

    fun setTagClickListener(listener: TagClickListener) {
        tagClickListener = listener
    }

    fun setTagListener(listener: TagListener) {
        tagListener = listener
    }

    interface TagListener {
        /**
         * Takes a nullable ResTag, though this class always passes mTagInfo.
         */
        fun onTagSelected(tagInfo: ResTag?)
    }
    
    interface GenreClickListener {
        fun onGenreClick(genre: ResGenre)
    }
    
    interface TagClickListener {
        fun onTagClick(chip: Chip, tag: ResTag)
    }
    
    interface PopularTagClickListener {
        fun onPopularTagClick(chip: Chip, tag: TagDto)
    }
    
    /**
     * Both callbacks receive the chip's text; onRecentKeywordRemove fires only from the close
     * icon.
     */
    interface RecentKeywordClickListener {
        fun onRecentKeywordClick(keyword: String?)
        fun onRecentKeywordRemove(keyword: String?)
    }
}
