/*
 * Runs a search screen that finds titles either by a typed keyword or by a selected tag, and
 * renders each result sent back by SearchViewModel. Searches start from onResume, from the search
 * button or keyboard action through searchKeyword, and from chip taps or a launch extra through
 * onTagSelected; each one calls viewModel.requestSearch with the current keyword and tag index.
 * The searchResultLiveData observer reads the shared keyword and selectedTag fields to choose
 * between tag mode and keyword mode. It builds the popular-tag chips from the first result only
 * and keeps one chip highlighted to match the current search.
 */
package com.solsaza.zzamtoon_n.view.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.solsaza.zzamtoon.google.R
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import com.solsaza.zzamtoon_n.network.vo.ResTag
import com.solsaza.zzamtoon_n.network.vo.TagDto
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import search.SearchViewModel
import ui.tag.TagChip
import ui.tag.TagChip.TagListener
import app.home.HomeActivity
import app.handlers.SearchEditorActionListener
import app.webtoon.adapter2.SearchWebtoonAdapter
import app.di.AppLogger
import app.di.ViewUtils
import app.binding.ActivitySearchBinding

class SearchActivity : HomeActivity(), TagListener {
    /**
     * Scoped to this activity by viewModels(), so its LiveData observers are tied to this
     * activity's lifecycle.
     */
    private val viewModel: SearchViewModel by viewModels()
    lateinit var binding: ActivitySearchBinding
    private var intentTag: ResTag? = null
    private var intentTagDto: TagDto? = null
    /**
     * The single chip currently drawn as highlighted; resetClickedChip restyles it but never sets
     * it back to null.
     */
    private var clickedChip: Chip? = null

    /**
     * The last typed search term. It is blank while a tag search is active, and the observer reads
     * it to build the count text and to handle terms starting with "#".
     */
    var keyword = ""
    /**
     * Stays true until the first successful result arrives, which is the only result whose
     * favorite_tag list becomes chips.
     */
    var firstLoad = true
    /**
     * Worked out again in the observer from selectedTag each time a result arrives, so it reflects
     * the tag selected at delivery time, not at request time.
     */
    var tagSearch = false
    /**
     * Chips in the order they were added, searched in that order so that the first match wins when
     * several chips carry the same tag.
     */
    val tagChips = ArrayList<TagChip>()
    var selectedTag: ResTag? = null
    /**
     * Assigned in onCreate and used as the Context for ViewUtils.getColor, so it is null before
     * onCreate.
     */
    private var self: SearchActivity? = null
    /**
     * Set by onTagSelected and cleared by every success, error or failure callback, so tag taps
     * are ignored until the previous request answers.
     */
    var requestPending = false

    /**
     * Gives the highlighted chip back its white background and title text colour; it does nothing
     * if no chip has been highlighted yet.
     */
    fun resetClickedChip() {
        clickedChip?.let {
            it.setChipBackgroundColorResource(R.color.color_white)
            ViewUtils.getColor(self, R.color.color_epi_title)?.let { color ->
                it.setTextColor(color)
            }
        }
    }

    /**
     * Unhighlights the previous chip first, so at most one chip shows the blue selected style at a
     * time.
     */
    fun selectChip(chip: Chip) {
        resetClickedChip()
        clickedChip = chip
        chip.setChipBackgroundColorResource(R.color.color_accent_blue)
        ViewUtils.getColor(self, R.color.color_white)?.let { color ->
            chip.setTextColor(color)
        }
    }

    /**
     * Observers are registered and the binding is inflated before the intent is read, because
     * onTagSelected writes to binding.editSearch and starts a request.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        self = this

        /* UI observation > ViewModel_RequestSearch */
        viewModel.searchResultLiveData.observe(this) { result ->
            requestPending = false
            // For example, after onTagSelected sets a tag with a non-empty tag_idx this is true;
            // after searchKeyword sets selectedTag to null it is false.
            tagSearch = !selectedTag?.tag_idx.isNullOrEmpty()
            AppLogger.debug("requestSearch :: mTagSearch :: $tagSearch")
            fbLogEventUtil.logAnalyticsEvent(null, "action_search")
            loginUser.setCommonMenu(result.menu)
            result.data?.let { resData ->
                val tags = resData.favorite_tag
                // Later results never rebuild the chips, even when their favorite_tag list
                // differs.
                if (firstLoad) {
                    firstLoad = false
                    binding.layoutTagContainer.removeAllViews()
                    if (tags != null && tags.isNotEmpty()) {
                        for (tag in tags) {
                            tag.let {
                                val chip = TagChip(this, tag, "popular_search")
                                tagChips.add(chip)
                                chip.setTagListener(this)
                                binding.layoutTagContainer.addView(chip)
                            }
                        }
                    }
                }
                if (tagSearch) {
                    binding.txtCntResult.visibility = View.VISIBLE
                    binding.layoutNoResult.visibility = View.GONE
                    binding.layoutSearchResult.visibility = View.VISIBLE
                    // In tag mode the hits arrive in resData.tags; a null list counts as 0 and
                    // takes the "no result" branch.
                    val cnt = resData.tags?.size ?: 0
                    val resultTxt =
                        getString(R.string.search_result_tag, selectedTag?.tag, cnt)
                    // Highlights the tag's display form (the R.string.tag format of the name)
                    // inside the count sentence, using the genre colour.
                    val resultHtml =
                        ViewUtils.colorSubstring(
                            resultTxt,
                            getString(R.string.tag, selectedTag?.tag),
                            ViewUtils.getColor(
                                self,
                                R.color.txt_thumb_bg_tag_genre_top
                            )
                        )
                    binding.txtCntResult.text = resultHtml
                    binding.layoutResultTag.visibility = View.VISIBLE
                    binding.layoutResultKeyword.visibility = View.GONE
                    cnt.let { resultCnt ->
                        if (resultCnt > 0) {
                            binding.txtNoResultTagSearch.visibility = View.GONE
                            binding.layoutRecyclerviewTagResult.visibility = View.VISIBLE
                            AppLogger.debug("## Tag Search :: result cnt :: $resultCnt")
                            val adapter =
                                SearchWebtoonAdapter(::openWebtoon).apply { submitList(resData.tags) }
                            binding.recyclerviewTagResult.adapter = adapter
                        } else {
                            AppLogger.debug("## Tag Search :: No result / cnt :: $resultCnt")
                            binding.txtNoResultTagSearch.visibility = View.VISIBLE
                            binding.layoutRecyclerviewTagResult.visibility = View.GONE
                        }
                    }
                    // Highlights the first chip whose tag_idx equals the searched one; if none
                    // match, for example a tag from a launch extra that is not among the popular
                    // chips, the old highlight is cleared.
                    if (selectedTag != null && tagChips.isNotEmpty()) {
                        val selectChipList = arrayListOf<TagChip>()
                        for (chip in tagChips) {
                            if (chip.getResTagInfo().tag_idx == selectedTag?.tag_idx)
                                selectChipList.add(chip)
                        }
                        if (selectChipList.isNotEmpty())
                            selectChip(selectChipList[0])
                        else
                            resetClickedChip()
                    }
                } else {
                    resetClickedChip()
                    binding.layoutResultTag.visibility = View.GONE
                    binding.layoutResultKeyword.visibility = View.VISIBLE
                    // Sums all three lists. For example, 3 toon, 0 comics and 2 tags give 5.
                    // Comics are counted even when comics_show is false, so 0 toon, 0 tags and 2
                    // comics still show the result layout with both visible sections empty.
                    val totalCnt =
                        (resData.toon?.size ?: 0) + (resData.comics?.size ?: 0) + (resData.tags?.size
                            ?: 0)
                    AppLogger.debug("## Keyword Search :: total cnt :: $totalCnt")
                    // A blank keyword, as on the first onResume request, hides the count line.
                    if (keyword.isNotEmpty()) {
                        val resultTxt = getString(R.string.search_result, keyword, totalCnt)
                        val resultHtml =
                            ViewUtils.colorSubstring(
                                resultTxt,
                                keyword,
                                ViewUtils.getColor(self, R.color.txt_thumb_bg_tag_genre_top)
                            )
                        binding.txtCntResult.visibility = View.VISIBLE
                        binding.txtCntResult.text = resultHtml
                    } else
                        binding.txtCntResult.visibility = View.GONE
                    // Each section's header shows its own count and swaps between its RecyclerView
                    // and its "no result" text.
                    if (totalCnt > 0) {
                        binding.layoutNoResult.visibility = View.GONE
                        binding.layoutSearchResult.visibility = View.VISIBLE
                        val cntWebtoon = resData.toon?.size ?: 0
                        binding.txtResultWebtoon.text =
                            getString(R.string.search_result_key_webtoon, cntWebtoon)
                        if (cntWebtoon > 0) {
                            binding.txtNoResultWebtoon.visibility = View.GONE
                            binding.recyclerviewWebtoon.visibility = View.VISIBLE
                            val adapter =
                                SearchWebtoonAdapter(::openWebtoon).apply { submitList(resData.toon) }
                            binding.recyclerviewWebtoon.adapter = adapter
                        } else {
                            binding.txtNoResultWebtoon.visibility = View.VISIBLE
                            binding.recyclerviewWebtoon.visibility = View.GONE
                        }
                        val cntTag = resData.tags?.size ?: 0
                        binding.txtResultTag.text = getString(R.string.search_result_key_tag, cntTag)
                        if (cntTag > 0) {
                            binding.txtNoResultTag.visibility = View.GONE
                            binding.recyclerviewTag.visibility = View.VISIBLE
                            val adapter =
                                SearchWebtoonAdapter(::openWebtoon).apply { submitList(resData.tags) }
                            binding.recyclerviewTag.adapter = adapter
                        } else {
                            binding.txtNoResultTag.visibility = View.VISIBLE
                            binding.recyclerviewTag.visibility = View.GONE
                        }
                        // Comics appear only when the stored comics_show preference is true;
                        // otherwise the whole comics block is hidden.
                        if (appPref.preferences.getBoolean("comics_show", false)) {
                            binding.layoutRootComics.visibility = View.VISIBLE
                            val cntComics = resData.comics?.size ?: 0
                            binding.txtResultComics.text =
                                getString(R.string.search_result_key_comics, cntComics)
                            if (cntComics > 0) {
                                binding.txtNoResultComics.visibility = View.GONE
                                binding.recyclerviewComics.visibility = View.VISIBLE
                                val adapter =
                                    SearchWebtoonAdapter(::openWebtoon).apply { submitList(resData.comics) }
                                binding.recyclerviewComics.adapter = adapter
                            } else {
                                binding.txtNoResultComics.visibility = View.VISIBLE
                                binding.recyclerviewComics.visibility = View.GONE
                            }
                        } else
                            binding.layoutRootComics.visibility = View.GONE
                    } else {
                        // The no-result layout is made visible only for a non-empty keyword, so
                        // the initial blank search shows neither results nor the no-result
                        // message.
                        binding.layoutSearchResult.visibility = View.GONE
                        if (keyword.isNotEmpty())
                            binding.layoutNoResult.visibility = View.VISIBLE
                        else
                            binding.layoutSearchResult.visibility = View.GONE
                    }
                    // A typed keyword such as "#romance" becomes "romance" through replace, which
                    // removes every '#' character, and is compared with each chip's tag name
                    // rather than its tag_idx.
                    if (keyword.startsWith("#") && tagChips.isNotEmpty()) {
                        val selectChipList = arrayListOf<TagChip>()
                        for (chip in tagChips) {
                            if (chip.getResTagInfo().tag == keyword.replace("#", ""))
                                selectChipList.add(chip)
                        }
                        if (selectChipList.isNotEmpty())
                            selectChip(selectChipList[0])
                    }
                }
                // Applies in both modes; in tag mode the keyword is blank, so the else branch runs
                // and shows the headers again.
                if (keyword.startsWith("#")) {
                    binding.txtResultWebtoon.visibility = View.GONE
                    binding.viewDividerWebtoon.visibility = View.GONE
                    binding.txtNoResultWebtoon.visibility = View.GONE
                    binding.recyclerviewWebtoon.visibility = View.GONE
                    binding.txtResultTag.visibility = View.GONE
                } else {
                    binding.txtResultWebtoon.visibility = View.VISIBLE
                    binding.viewDividerWebtoon.visibility = View.VISIBLE
                    binding.txtResultTag.visibility = View.VISIBLE
                }
                // Each delivered result scrolls back to the top.
                binding.scrollview.scrollTo(0, 0)
            }
        }
        // Error and failure callbacks also clear requestPending, so a failed tag search does not
        // block later taps.
        viewModel.searchErrorLiveData.observe(this) { msg ->
            requestPending = false
            showMessage(msg)
        }
        viewModel.failureLiveData.observe(this) { e ->
            requestPending = false
            // A network message is shown only when the emitted flag is true.
            if (e) showMessage(getString(R.string.pop_msg_err_network))
        }

        /* setup_UI */
        setSupportActionBar(binding.toolbar)
        // The title is written into the toolbar's own TextView, and the action bar title is
        // blanked below so it is not shown twice.
        binding.toolbar.findViewById<TextView>(R.id.txt_toolbar_title).apply {
            text = getString(R.string.search)
        }
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_left_toolbar)
        }
        // The button and the keyboard action listener below both lead to searching by the edit
        // field's text.
        binding.btnSearch.setOnClickListener { searchKeyword() }
        /* ::::: recyclerview */
        binding.recyclerviewWebtoon.apply {
            // All four lists turn off nested scrolling and stack vertically, so the enclosing
            // scrollview scrolls them together and scrollTo(0, 0) resets all of them at once.
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
        }
        binding.recyclerviewTag.apply {
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
        }
        binding.recyclerviewComics.apply {
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
        }
        binding.recyclerviewTagResult.apply {
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
        }
        /* ::::: Keyboard_Search */
        binding.editSearch.setOnEditorActionListener(
            SearchEditorActionListener(this@SearchActivity, binding)
        )

        /* Intent */
        intentTag = intent.getParcelableExtra("extra_tag")
        // extra_tag takes precedence; extra_tag_dto is used only when extra_tag is absent,
        // converted into a ResTag from its name, term_idx and tagFrom.
        intentTagDto = intent.getParcelableExtra("extra_tag_dto")
        intentTag?.let { tag ->
            onTagSelected(tag)
        } ?: run {
            intentTagDto?.let { tagDto ->
                onTagSelected(
                    ResTag(tagDto.name, "", tagDto.term_idx, "", tagDto.tagFrom)
                )
            }
        }
    }

    /**
     * Adds the home menu on top of whatever the parent activity provides.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppLogger.info("onOptionsItemSelected :: " + item.itemId)
        when (item.itemId) {
            // The up arrow closes this screen and then falls through to the parent's handling.
            android.R.id.home -> finish()
            R.id.action_home -> {
                fbLogEventUtil.logAnalyticsEvent(null, "action_home")
                val intent = Intent(this, MainRenewActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainRenewActivity and removes the
                // activities above it, rather than stacking a new copy; extra_forced_home goes
                // along with the intent.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("extra_forced_home", true)
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // When a launch tag was given, onCreate has already requested its search, so this first
        // resume skips the request. Clearing both extras afterwards makes every later resume
        // repeat the current keyword or tag search.
        if (intentTag == null && intentTagDto == null)
            viewModel.requestSearch(keyword, selectedTag?.tag_idx ?: "")
        intentTag = null
        intentTagDto = null
    }

    /** A result opens its episode list; the click is counted for the searched keyword. */
    fun openWebtoon(webtoon: ResWebtoon) {
        // Click stats are sent with the current keyword, which is blank for tag searches.
        viewModel.requestResultClickStats(webtoon.toon_idx, keyword)
        startActivity(Intent(this, EpisodeWebtoonActivity::class.java)
            .putExtra("extra_toon_idx", webtoon.toon_idx).putExtra("extra_toon_title", webtoon.title))
    }

    /**
     * Leading and trailing characters up to ' ' (spaces and control characters) are removed. Blank
     * input starts no request and leaves the current state untouched. Unlike tag taps, this path
     * does not check requestPending.
     */
    fun searchKeyword() {
        binding.editSearch.text.toString().trim { it <= ' ' }.run {
            if (isNotEmpty()) {
                keyword = this
                // Clearing the tag makes the next result render in keyword mode.
                selectedTag = null
                viewModel.requestSearch(keyword, selectedTag?.tag_idx ?: "")
            }
        }
    }

    override fun onTagSelected(tagInfo: ResTag?) {
        // A tap made while a tag request is outstanding is dropped.
        if (requestPending) return
        requestPending = true
        tagInfo?.let { resTag ->
            AppLogger.debug(
                "## onClickTag :: tag :: ${resTag.tag} " +
                        "| tag_idx :: ${resTag.tag_idx} " +
                        "| target_idx :: ${resTag.target_idx}"
            )
            (if (resTag.tagFrom.isEmpty()) "search" else resTag.tagFrom).let { tagFrom ->
                AppLogger.debug("### Tag_From :: $tagFrom ###")
                viewModel.requestSearchTagStats(resTag.tag, tagFrom)
            }
            // The edit field shows the tag in its display form, while keyword stays blank so the
            // observer treats the search as a tag search.
            binding.editSearch.setText(getString(R.string.tag, resTag.tag))
            selectedTag = resTag
            keyword = ""
            viewModel.requestSearch(keyword, selectedTag?.tag_idx ?: "")
            // Hides the soft keyboard once the tag search has been started.
            val imm = binding.editSearch.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.editSearch.windowToken, 0)
        }
    }

    enum class ToonListType { POPULAR, NEW_POPULAR }
}
