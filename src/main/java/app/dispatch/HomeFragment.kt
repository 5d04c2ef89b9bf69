/*
 * Builds the home tab from one layout. onCreateView gathers every section view into a
 * MainHomeBinding. onViewCreated then registers an observer on each view model LiveData and calls
 * refresh, which starts the cached home request and then the live one in a single coroutine. Each
 * observer forwards its value to a handler object built with this fragment. Scroll listeners on
 * the scroll view track whether the main banner is visible and whether the mini banners are
 * exposed; the shown flags and exposure URLs below are the state those listeners share with the
 * tracking calls.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.banner.TopBannerListener
import app.binding.HomeBannerBinding
import app.binding.HomeGridBinding
import app.binding.HomeRowBinding
import app.binding.HomeSectionBinding
import app.binding.MainHomeBinding
import app.callbacks.MultiCallback
import app.main.MainActivity
import app.viewmodel.HomeRenewViewModel
import app.viewmodel.RequestCachedHomeCoroutine
import app.viewmodel.RequestMainHomeCoroutine
import app.viewmodel.RequestPopularCoroutine
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.EventTheme
import com.solsaza.zzamtoon_n.network.vo.Exhibition
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.network.vo.PopularTag
import com.solsaza.zzamtoon_n.network.vo.ResHotDeal
import com.solsaza.zzamtoon_n.network.vo.TagDto
import com.solsaza.zzamtoon_n.view.main.hotdeal.HotDealActivity
import kotlinx.coroutines.launch

/**
 * 홈 탭: 메인 배너, 신작/최신 회차/최근 본 작품/명장면, 미니배너, 기획전, 이벤트 테마, 인기 태그, 장르 탑,
 * 핫딜, 이벤트 배너, 알림 바, 플로팅 배너. The sections are bound by [bindHomeData].
 */
class HomeFragment : ManagedHomeFragment() {

    /** Which adapter a HomeHorizontalRecyclerViewDefault section uses. */
    enum class SectionType { MOST_VIEWED, NEW_ARRIVE, CUSTOM_TAB, SPECIAL_4COMA, SPECIAL_SCENE, WATCHED }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainHomeBinding
    /**
     * Set in onAttach. The lazy animations below read it, so they must not be touched before the
     * fragment is attached.
     */
    lateinit var mContext: Context
    /**
     * The same host activity as the context, kept nullable; onBannerClick casts it to
     * MainActivity.
     */
    var mActivity: FragmentActivity? = null
    /**
     * Null when the host activity does not implement TopBannerListener, because the cast is a safe
     * cast.
     */
    var topBannerListener: TopBannerListener? = null

    /**
     * Created on first access and scoped to this fragment's ViewModelStore, so it lives as long as
     * the fragment, not the activity.
     */
    val viewModel: HomeRenewViewModel by lazy { ViewModelProvider(this)[HomeRenewViewModel::class.java] }

    // 미니배너 노출 추적: URL, 스크롤 리스너, 한 번만 보내기 위한 플래그
    var exposureUrlTop = ""
    var exposureUrlBottom = ""
    var exposureUrlLast = ""
    var scrollListenerTop: ViewTreeObserver.OnScrollChangedListener? = null
    var scrollListenerBottom: ViewTreeObserver.OnScrollChangedListener? = null
    var scrollListenerLast: ViewTreeObserver.OnScrollChangedListener? = null
    var topImageShown = false
    /** Set by [BannerScrollListener] while the main banner is scrolled out of sight. */
    @JvmField var bannerHidden = false
    /**
     * MiniBannerBottomScrollListener sets this on the bottom mini banner's first visibility.
     * refresh does not clear it, so that impression is sent at most once per fragment instance.
     */
    var secondImageShown = false
    var thirdImageShown = false

    // 인기 태그: 선택된 칩과 태그
    lateinit var clickedChip: Chip
    /**
     * Stays null, and clickedChip stays uninitialized, until updateTags gets at least one word.
     */
    var clickedTag: TagDto? = null

    /**
     * Lazy, so loading waits until first use, after onAttach has set mContext. Both values are the
     * platform fade animations.
     */
    val showAnimation: Animation by lazy { AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in) }
    val hideAnimation: Animation by lazy { AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = activity
        topBannerListener = activity as? TopBannerListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_home_main, container, false)
        // The arguments are positional, so their order must match MainHomeBinding's constructor.
        // Swapping two views of the same type compiles but binds the wrong section.
        binding = MainHomeBinding(
            v.findViewById(R.id.home_coordinator), v.findViewById(R.id.iv_mini_banner_top),
            v.findViewById(R.id.iv_mini_banner_bottom), v.findViewById(R.id.iv_mini_banner_last),
            v.findViewById(R.id.home_progress), v.findViewById(R.id.home_main_banner),
            HomeSectionBinding(v.findViewById(R.id.home_tag_section), v.findViewById(R.id.home_tag_chips)),
            HomeRowBinding(v.findViewById(R.id.home_exhibition_1), v.findViewById(R.id.home_exhibition_1)),
            HomeRowBinding(v.findViewById(R.id.home_exhibition_2), v.findViewById(R.id.home_exhibition_2)),
            HomeRowBinding(v.findViewById(R.id.home_exhibition_3), v.findViewById(R.id.home_exhibition_3)),
            HomeGridBinding(v.findViewById(R.id.home_grid_1)), HomeGridBinding(v.findViewById(R.id.home_grid_2)),
            HomeGridBinding(v.findViewById(R.id.home_grid_3)),
            HomeBannerBinding(v.findViewById(R.id.home_event_theme_1), v.findViewById(R.id.home_event_theme_1)),
            HomeBannerBinding(v.findViewById(R.id.home_event_theme_2), v.findViewById(R.id.home_event_theme_2)),
            HomeBannerBinding(v.findViewById(R.id.home_event_theme_3), v.findViewById(R.id.home_event_theme_3)),
            v.findViewById(R.id.home_layout_1), v.findViewById(R.id.home_layout_2), v.findViewById(R.id.home_layout_3),
            v.findViewById(R.id.floating_banner), v.findViewById(R.id.home_latest), v.findViewById(R.id.home_news),
            v.findViewById(R.id.home_hot_deal_free), v.findViewById(R.id.home_hot_deal_whole),
            v.findViewById(R.id.home_watched), v.findViewById(R.id.home_scene), v.findViewById(R.id.home_genre_top),
            v.findViewById(R.id.home_event_banner), v.findViewById(R.id.home_ranking_loop),
            v.findViewById(R.id.home_tag_list), v.findViewById(R.id.home_notice_layout),
            v.findViewById(R.id.home_quick_menu), v.findViewById(R.id.home_scroll), v.findViewById(R.id.home_notice_text)
        )
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val home = HomeLambdaHandler(this, 0)
        // homeResult is a Lazy holder, so .value yields the LiveData. Observing with
        // viewLifecycleOwner removes the observers when the view is destroyed, so a recreated view
        // registers fresh ones without duplicates.
        viewModel.homeResult.value.observe(viewLifecycleOwner, Observer { home(it) })
        val message = CallbackDispatcher(this, 0)
        viewModel.homeMessage.value.observe(viewLifecycleOwner, Observer { message(it) })
        val popular = DispatchCallback(this, 0)
        viewModel.popularResult.value.observe(viewLifecycleOwner, Observer { popular(it) })
        val ranking = HomeLambdaAction(this, 0)
        viewModel.bestState.value.observe(viewLifecycleOwner, Observer { ranking(it) })
        // Every new banner list sets both banner listeners again before handing the banners over.
        // childFragmentManager is passed so that whatever the banner view adds belongs to this
        // fragment.
        viewModel.bannerState.value.observe(viewLifecycleOwner, Observer {
            binding.bannerWithIndicator.setOnBannerClickListener(BannerClickListener(this))
            binding.bannerWithIndicator.setOnBannerExposureListener(BannerListCallback(this))
            binding.bannerWithIndicator.setBanners(it, childFragmentManager)
        })
        // Two separate hooks. MultiCallback receives the scroll view's own change callback.
        // BannerScrollListener watches global scroll changes and keeps bannerHidden current, which
        // onBannersExposed reads.
        binding.scrollView.setOnScrollChangeListener(MultiCallback(this))
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(BannerScrollListener(binding.bannerWithIndicator, this))
        // Runs after every observer is registered, so the first results have someone to receive
        // them.
        refresh()
    }

    /** 홈 데이터(캐시된 배너/랭킹 포함)를 다시 요청한다. */
    override fun refresh() {
        binding.progressBar.visibility = View.VISIBLE
        // lifecycleScope is tied to the fragment, not its view, so these requests can outlive
        // onDestroyView. The cached request is invoked before the live one within the same
        // coroutine.
        lifecycleScope.launch {
            RequestCachedHomeCoroutine(viewModel)()
            RequestMainHomeCoroutine(viewModel)()
        }
    }

    /**
     * Each call starts its own coroutine, so rapid tag taps can leave several requests in flight
     * at once.
     */
    fun requestPopular(tag: String) {
        lifecycleScope.launch { RequestPopularCoroutine(viewModel, tag)() }
    }

    /**
     * A member extension, callable as someContext.showImage(...) only inside this fragment.
     * Glide.with(this) ties the load to that context.
     */
    fun Context.showImage(view: ImageView, url: String?, placeholder: Int) {
        Glide.with(this).load(url).placeholder(placeholder).into(view)
    }

    /**
     * The nullable cast passes a null activity through and does nothing, but throws
     * ClassCastException if the host is another kind of activity.
     */
    fun onBannerClick(popup: Popup?) {
        (mActivity as MainActivity?)?.onMoveListener(popup)
    }

    /**
     * Clicks are reported through the same exposure endpoint; a null or empty URL sends nothing.
     */
    fun sendClickTracking(url: String?) {
        if (!url.isNullOrEmpty()) sendExposureTracking(url)
    }

    /**
     * The stat call runs in its own coroutine, and its result is not read here.
     */
    fun sendExposureTracking(url: String) {
        lifecycleScope.launch { viewModel.api.service.requestBannerExposureStat(url) }
    }

    /** 완결 N코인 메뉴의 새 소식 여부와 마지막 갱신 시각을 저장한다. */
    fun updateFinishNcoin(lastUpdate: Long, newYn: String) {
        // edit without commit = true applies asynchronously, so both values are written together
        // but may not be on disk when this returns.
        appPref.preferences.edit {
            putLong("finish_ncoin_last_update", lastUpdate)
            putString("finish_ncoin_new_yn", newYn)
        }
    }

    internal fun showExhibition(list: ArrayList<Exhibition>?, row: HomeRowBinding) {
        // Only the first exhibition of the list is looked at. A null list, an empty list or an
        // empty data list hides the row, and the !! below relies on that check. Example: with
        // [A(data empty), B(data [x])] the row is hidden, because B is never read.
        val exhibition = list?.firstOrNull()
        if (exhibition?.data.isNullOrEmpty()) {
            row.root.visibility = View.GONE
            return
        }
        row.list.bindEventHeader(exhibition!!.title.orEmpty(), -99)
        row.list.setVisibleMore(false)
        row.list.setSectionList(SectionType.CUSTOM_TAB, exhibition.data!!, MainNewsCallbacks(this))
        row.root.visibility = View.VISIBLE
    }

    fun showEventTheme(theme: EventTheme?, position: Int) {
        // position is 1-based: 1, 2 and 3 pick the first to third banner, and 0 or 4 throws
        // IndexOutOfBoundsException. The banner is made visible even when theme is null.
        val banner = listOf(binding.bannerFirst, binding.bannerSecond, binding.bannerThird)[position - 1]
        mContext.showImage(banner.image, theme?.img_path, R.drawable.webtoon_placeholder)
        banner.root.visibility = View.VISIBLE
    }

    /** 인기 태그 칩을 만들고 첫 태그를 선택된 칩으로 둔 뒤 그 작품 목록을 보여 준다. */
    fun updateTags(tag: PopularTag?) {
        val words = tag?.words
        if (words.isNullOrEmpty()) {
            binding.homeSection.root.visibility = View.GONE
            return
        }
        // Old chips are removed first, so a repeated call replaces the chips instead of adding to
        // them.
        binding.homeSection.chips.removeAllViews()
        val handler = TagSelectHandler(this)
        words.forEachIndexed { i, dto ->
            val chip = Chip(mContext).apply { text = dto.name }
            chip.setOnClickListener { handler.onPopularTagClick(chip, dto) }
            binding.homeSection.chips.addView(chip)
            // A later match overwrites an earlier one. With activeNo 2, chip 0 is chosen at i 0
            // and then replaced by chip 2. With activeNo 0, or an activeNo past the end of the
            // list, only the first chip stays selected.
            if (i == tag.activeNo || i == 0) { clickedChip = chip; clickedTag = dto }
        }
        binding.homeSection.root.visibility = View.VISIBLE
        // The toon list comes from the same PopularTag as the chips, so the list matches the chips
        // just built.
        showPopularTags(tag)
    }

    fun showPopularTags(tag: PopularTag?) {
        val toons = tag?.toon
        // Only the list is hidden when the tag has no toons; the tag section stays as it is.
        if (toons.isNullOrEmpty()) {
            binding.recyclerSeventh.visibility = View.GONE
            return
        }
        binding.recyclerSeventh.setVisibleMore(false)
        binding.recyclerSeventh.setSectionList(SectionType.CUSTOM_TAB, toons, MainNewsCallbacks(this))
        binding.recyclerSeventh.visibility = View.VISIBLE
    }

    companion object {
        /** A main banner page counts as seen only while the banner is on screen. */
        @JvmStatic
        fun onBannersExposed(fragment: HomeFragment, urls: ArrayList<String>) {
            // bannerHidden is read once per call, so a batch is either sent in full or dropped as
            // a whole. Nothing here keeps the dropped URLs.
            if (!fragment.bannerHidden) urls.forEach { fragment.sendExposureTracking(it) }
        }
    }

    /** 핫딜 상품은 핫딜 페이지에서 산다. */
    fun buyHotdealProduct(data: ResHotDeal) {
        startActivity(Intent(mContext, HotDealActivity::class.java))
    }
}
