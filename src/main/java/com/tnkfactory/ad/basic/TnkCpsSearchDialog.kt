/*
 * A full-screen dialog for searching CPS ads, which switches between a saved-keyword list and a
 * result grid. Enter, the search icon or tapping a saved keyword all call search, which filters
 * the repository's ad list, builds result items and saves the keyword to Settings. inputMode
 * toggles which RecyclerView is visible and shows or hides the keyboard. The view getters are only
 * usable after onCreate has set the content view.
 */
package com.tnkfactory.ad.basic

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tnkfactory.ad.R
import com.tnkfactory.ad.TnkAdAnalytics
import com.tnkfactory.ad.TnkAdConfig
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.TnkOffNavi
import com.tnkfactory.ad.rwd.Settings
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.layout.TnkLayoutType
import com.tnkfactory.ad.style.DpUtil
import com.tnkfactory.ad.style.ITnkOffAdItem

import com.xwray.groupie.Item
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own LifecycleOwner so that lifecycleScope and the LiveData observer in onStart can
 * be bound to the dialog; the context must be a FragmentActivity, or the cast when building
 * activity throws.
 */
class TnkCpsSearchDialog(context: Context) :
    Dialog(context, R.style.tnk_full_screen_dialog), LifecycleOwner {

    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    /**
     * Reading lifecycleRegistry here forces the lazy value as soon as the dialog is constructed.
     */
    override val lifecycle: Lifecycle = lifecycleRegistry

    val secRecentKeyword = Section()
    val secRecentProduct = Section()


    private val resultAdapter = GroupieAdapter()
    val keywordAdapter = GroupieAdapter()

    val resultHeader = TnkCpsSearchResultHeader { onFilterSelected(it) }

    /**
     * Spacer appended after every result list so the last row is not flush with the bottom.
     */
    val bottomMargin = TnkAdListEmptyItem(DpUtil.dpToPx(20F))

    val adapter: GroupieAdapter
        get() = resultAdapter

    /**
     * Mirrors the rows in keywordAdapter, so removeKeyword can drop a single holder and pass the
     * remaining list to update.
     */
    val arrKeywordHolder: ArrayList<KeywordHolder> = ArrayList()

    val activity: FragmentActivity = context as FragmentActivity

    val mTnkContext: TnkContext = TnkContext(activity)

    init {
        // Moves the registry to STARTED at construction time, so lifecycleScope and observers can
        // run before onStart is called.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        this.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    /**
     * Inner class so that the remove button can call the dialog's removeKeyword directly.
     */
    inner class KeywordHolder(val keyword: String) : Item<GroupieViewHolder>() {
        override fun getLayout(): Int {
            return R.layout.com_tnk_offerwall_cps_search_keyword
        }

        private fun onKeywordClick(dialog: TnkCpsSearchDialog, holder: KeywordHolder, view: View) {
            // Fills the input first, so the field shows the keyword being searched.
            dialog.comTnkOffCpsSearchInput.setText(holder.keyword)
            dialog.search(holder.keyword)
        }

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            viewHolder.itemView.findViewById<View>(R.id.com_tnk_off_cps_search_remove)
                .setOnClickListener {
                    removeKeyword(keyword)
                }
            (viewHolder.itemView.findViewById<View>(R.id.com_tnk_off_cps_search_keyword) as TextView).text =
                keyword
            viewHolder.itemView.setOnClickListener {
                onKeywordClick(this@TnkCpsSearchDialog, this@KeywordHolder, it)
            }
        }
    }


    val comTnkOffCpsSearchClear: View
        get() = this.findViewById(R.id.com_tnk_off_cps_search_clear)

    val comTnkOffCpsSearchClose: View
        get() = this.findViewById(R.id.com_tnk_off_header_close)

    val comTnkOffCpsSearchIcon: View
        get() = this.findViewById(R.id.com_tnk_off_cps_search_icon)

    val comTnkOffCpsSearchInput: EditText
        get() = this.findViewById(R.id.com_tnk_off_cps_search_input)

    val comTnkOffRvSearchKeyword: RecyclerView
        get() = this.findViewById(R.id.com_tnk_off_rv_search_keyword)

    val comTnkOffRvSearchResult: RecyclerView
        get() = this.findViewById(R.id.com_tnk_off_rv_search_result)


    private fun hideKeyboard() {
        val systemService = context.getSystemService("input_method") as InputMethodManager
        systemService.hideSoftInputFromWindow(comTnkOffCpsSearchInput.windowToken, 0)
    }

    private fun showKeyboard() {
        val systemService = context.getSystemService("input_method") as InputMethodManager
        systemService.showSoftInput(comTnkOffCpsSearchInput, 1)
    }

    fun onFilterSelected(option: TnkCpsSearchResultHeader.FilterOption) {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.setContentView(R.layout.com_tnk_offerwall_cps_search_dialog)
        // Grid of 12 spans in vertical orientation; the adapter is given the same span count, and
        // its lookup is installed so each Groupie item decides its own width in spans.
        this.comTnkOffRvSearchResult.adapter = this.resultAdapter
        this.comTnkOffRvSearchResult.layoutManager = GridLayoutManager(
            context,
            12,
            1,
            false
        ).apply {
            val source = this@TnkCpsSearchDialog.resultAdapter
            source.spanCount = 12
            this.spanSizeLookup = source.spanSizeLookup
        }

        // 이력 리스트 초기화
        this.comTnkOffRvSearchKeyword.adapter = this.keywordAdapter
        this.comTnkOffRvSearchKeyword.layoutManager = LinearLayoutManager(context)

        comTnkOffCpsSearchInput.setOnKeyListener(View.OnKeyListener { v, i, event ->
            when (i) {
                // Searches only on ACTION_UP and consumes that event; ACTION_DOWN and other keys
                // return false so the EditText still handles them.
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        search(comTnkOffCpsSearchInput.text.toString())
                        return@OnKeyListener true
                    }
                }
            }
            false
        })

        // clear 버튼이며, 입력어를 초기화한다.
        comTnkOffCpsSearchClear.setOnClickListener { clearSearchInput(it) }

        // 입력된 값으로 search 동작한다.
        comTnkOffCpsSearchIcon.setOnClickListener { onSearchButtonClick(this, it) }

        // dialog를 닫는다.
        comTnkOffCpsSearchClose.setOnClickListener { dismiss() }

        comTnkOffCpsSearchInput.setFocusableInTouchMode(true)
        comTnkOffCpsSearchInput.setOnClickListener(View.OnClickListener { view: View ->
            onInputClick(
                this,
                view
            )
        })
        // Focus is requested now, but the keyword list and keyboard appear only after the 500 ms
        // post below, once the dialog window has been laid out.
        comTnkOffCpsSearchInput.requestFocus()

        // 500ms 이후에 최근 검색어 화면으로 전환한다.
        comTnkOffCpsSearchInput.postDelayed({ inputMode(true) }, 500)
    }


    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        // 광고 데이터가 변경되었을 때 동작한다.
        TnkCore.getOffRepository().getDataChanged()
            .observe(this) { }
    }

    override fun onStop() {
        super.onStop()
        // Observers are removed before the registry moves to STOPPED, so nothing stays attached to
        // this dialog after it stops.
        TnkCore.getOffRepository().getDataChanged().removeObservers(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    // 저장된 검색어 이력에서 keyword를 삭제함
    fun removeKeyword(keyword: String) {
        val settings = Settings
        val savedKeyword: ArrayList<String> = settings.loadCpsSearchResultKeyword(context)
        if (savedKeyword.contains(keyword)) {
            savedKeyword.remove(keyword)
        }
        Settings.saveCpsSearchResultKeyword(context, savedKeyword)
        val find = arrKeywordHolder.firstOrNull { it.keyword == keyword }
        arrKeywordHolder.remove(find)
        keywordAdapter.update(arrKeywordHolder)
    }

    /* View.OnClickListener */
    fun clearSearchInput(view: View) {
        comTnkOffCpsSearchInput.setText("")
        inputMode(true)
    }

    private fun onInputClick(dialog: TnkCpsSearchDialog, view: View?) {
        dialog.inputMode(true)
    }

    fun onSearchButtonClick(dialog: TnkCpsSearchDialog, view: View?) {
        // Logs the raw input text as item_name before searching, even when it is empty.
        TnkAdAnalytics.logEvent(
            "tnk_ev_search_cps", hashMapOf(
                "item_id" to "cps_search",
                "item_name" to "" + dialog.comTnkOffCpsSearchInput.text
            )
        )
        dialog.search(dialog.comTnkOffCpsSearchInput.text.toString())
    }

    /**
     * Keeps a most-recent-first history of at most 10 entries; one fixed literal keyword is never
     * stored. For example, with 10 stored keywords not containing "bag", the first 9 are kept and
     * "bag" is put in front; if "bag" was already fourth, it moves to the front instead.
     */
    fun saveCpsSearchResultKeyword(keyword: String) {
        if (keyword.equals("147359123258")) return
        val setting0: ArrayList<String> = Settings.loadCpsSearchResultKeyword(context)
        val setting1 = arrayListOf<String>().apply {
            addAll(
                setting0.filter {
                    return@filter it != keyword
                }
            )
        }.let {
            // Truncating to 9 before the insert below is what caps the list at 10.
            return@let (if (it.size <= 9) it else it.subList(0, 9)).toMutableList<String>()
        }
        setting1.add(0, keyword)
        Settings.saveCpsSearchResultKeyword(context, setting1)
    }

    /**
     * Results are chosen in three steps: direct matches, then up to 4 curated ads when nothing
     * matched, then all CPS ads as a last resort. Empty input only shows a message and stores
     * nothing.
     */
    fun search(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            TnkOffNavi(activity).showDialog(context, "검색어를 입력하세요") {}
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
        }
        resultAdapter.clear()

        // toLong throws NumberFormatException for non-numeric text, which sends the search into
        // the text match; a numeric keyword that matches no appId gets no text search.
        val filterAd = try {
            // 검색어가 appId이면 해당 광고를 노출
            TnkCore.getOffRepository().getAdList().filter {
                it.appId == keyword.toLong()
            }
        } catch (e: Exception) {
            // 숫자가 아니면 CPS 광고의 제목과 설명에서 검색
            TnkCore.getOffRepository().getAdList().filter {
                when {
                    // Only ads with adType 4 are matched by text, and the match is case-sensitive.
                    it.adType != 4 -> false
                    it.title.contains(keyword, false) -> true
                    it.corp_desc.contains(keyword, false) -> true
                    else -> false
                }
            }
        }

        val adList = let {
            // No match: the not-found item is added, and the app ids from the first curation with
            // crt_type 4 become candidates. Match: the header shows the count and no candidates
            // are used.
            if (filterAd.isEmpty()) {
                resultAdapter.add(TnkCpsSearchNotExist(keyword))
                TnkCore.getOffRepository().getCuriation()
                    .firstOrNull { it.crt_type == 4 }
                    ?.app_id_list ?: listOf<Long>()
            } else {
                resultHeader.setKeyword(keyword, filterAd.size)
                resultAdapter.add(resultHeader)
                listOf<Long>()
            }
        }.let {
            if (it.isEmpty()) {
                // An empty candidate list passes filterAd through, whether it holds matches or is
                // empty because no curation applied.
                return@let filterAd
            }

            val adListMap = TnkCore.getOffRepository().getAdList().filter { ad ->
                it.contains(ad.appId)
            }
            // At most 4 curated ads are kept, in ad-list order rather than curation order; for
            // example, 6 found ads yield the first 4, and 2 yield both.
            return@let adListMap.subList(0, if (adListMap.size > 3) 4 else adListMap.size)
        }.let {
            // Reached with an empty list only when nothing matched and no curated ad is in the ad
            // list.
            if (it.isEmpty()) {
                // 콘텐츠가 없는경우에도 CPS 전체 조회
                return@let TnkCore.getOffRepository().getAdList()
                    .filter { ad -> ad.adType == 4 }
            }
            return@let it
        }

        // 검색어 이력 저장
        saveCpsSearchResultKeyword(keyword)
        
        // The item class comes from TnkAdConfig and is created by reflection, so it must have a
        // public no-argument constructor and implement ITnkOffAdItem.
        val convertedList = adList.map { adListVo ->
            val itemClass = TnkAdConfig.getLayoutInfo(TnkLayoutType.AD_LIST_CPS_NORMAL).getViewClass().java
            val itemInstance = (itemClass.newInstance()) as ITnkOffAdItem
            itemInstance.onItemInit(mTnkContext, adListVo)
            return@map itemInstance
        }
        // update position
        convertedList.forEachIndexed { index, it ->
            it.position = index
        }
        resultAdapter.addAll(convertedList)
        resultAdapter.add(bottomMargin)
        inputMode(false)
    }

    /**
     * true shows the saved keywords and the keyboard; false shows the results and hides the
     * keyboard. The keyboard change is delayed by 100 ms so it runs after the visibility change.
     */
    fun inputMode(showRecentKeyword: Boolean) {
        if (showRecentKeyword) {
            comTnkOffRvSearchKeyword.visibility = View.VISIBLE
            comTnkOffRvSearchResult.visibility = View.GONE
            comTnkOffCpsSearchInput.postDelayed({ showKeyboard() }, 100)
            keywordAdapter.clear()
            Settings
                .loadCpsSearchResultKeyword(context)
                .let {
                    // With no saved keywords the adapter stays empty, because it was cleared
                    // above.
                    if (it.isEmpty()) return@let
                    arrKeywordHolder.clear()
                    arrKeywordHolder.addAll(
                        it.map { k ->
                            KeywordHolder(k)
                        }
                    )
                    keywordAdapter.addAll(arrKeywordHolder)
                }
        } else {
            comTnkOffRvSearchKeyword.visibility = View.GONE
            comTnkOffRvSearchResult.visibility = View.VISIBLE
            comTnkOffCpsSearchInput.postDelayed({ hideKeyboard() }, 100)
        }
    }
}
