/*
 * Immutable holder for the home screen's CoordinatorLayout and every section inside it: a top
 * progress bar and images, an infinite banner, a floating banner, a quick menu, a ranking loop,
 * hot-deal layouts, horizontal lists, nested row, grid and banner bindings, and the
 * NestedScrollView that contains them. Instances are built only through the constructor; no lookup
 * or null check is done here. Consumers read the fields directly to fill each section.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.solsaza.zzamtoon_n.view.common.FloatingBanner;
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicator;
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault;
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHotDealLayout;
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeRankingLoopView;
import com.solsaza.zzamtoon_n.view.main.home.layout.QuickMenuLayout;

/**
 * 홈 화면의 전체 구조를 구성하는 루트 레이아웃 바인딩.
 * 다양한 뷰들(각종 RecyclerView, 배너, 이미지, 프로그레스 등)이 포함됨.
 */
public final class MainHomeBinding {

    /**
     * Field order matches the constructor's parameter order one to one, which makes it easy to
     * check that a new view was added in both places.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView imageTop;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ProgressBar progressBar;
    public final InfiniteBannerWithIndicator bannerWithIndicator;
    /**
     * homeSection and the rowFirst to bannerThird fields are nested binding objects, not views.
     * Reach a row's own views through its binding.
     */
    public final HomeSectionBinding homeSection;
    public final HomeRowBinding rowFirst;
    public final HomeRowBinding rowSecond;
    public final HomeRowBinding rowThird;
    public final HomeGridBinding gridFirst;
    public final HomeGridBinding gridSecond;
    public final HomeGridBinding gridThird;
    public final HomeBannerBinding bannerFirst;
    public final HomeBannerBinding bannerSecond;
    public final HomeBannerBinding bannerThird;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final FloatingBanner floatingBanner;
    /**
     * Seven fields share the type HomeHorizontalRecyclerViewDefault (recyclerFirst to
     * recyclerSeventh). Their numbers follow declaration order, not necessarily the order on
     * screen.
     */
    public final HomeHorizontalRecyclerViewDefault recyclerFirst;
    public final HomeHorizontalRecyclerViewDefault recyclerSecond;
    /**
     * The two hot-deal layouts are declared between recyclerSecond and recyclerThird, and the
     * constructor takes them in that same position.
     */
    public final HomeHotDealLayout hotDealFirst;
    public final HomeHotDealLayout hotDealSecond;
    public final HomeHorizontalRecyclerViewDefault recyclerThird;
    public final HomeHorizontalRecyclerViewDefault recyclerFourth;
    public final HomeHorizontalRecyclerViewDefault recyclerFifth;
    public final HomeHorizontalRecyclerViewDefault recyclerSixth;
    public final HomeRankingLoopView rankingLoop;
    public final HomeHorizontalRecyclerViewDefault recyclerSeventh;
    public final LinearLayout layoutFourth;
    public final QuickMenuLayout quickMenu;
    public final NestedScrollView scrollView;
    public final TextView titleText;

    /**
     * All 34 parameters are positional, and many share a type: three ImageViews, three of each
     * nested binding, four LinearLayouts and seven horizontal recyclers. Swapping two of the same
     * type compiles but binds the wrong section, so keep the order in step with the fields.
     */
    public MainHomeBinding(
        CoordinatorLayout coordinatorLayout,
        ImageView imageTop,
        ImageView imageSecond,
        ImageView imageThird,
        ProgressBar progressBar,
        InfiniteBannerWithIndicator bannerWithIndicator,
        HomeSectionBinding homeSection,
        HomeRowBinding rowFirst,
        HomeRowBinding rowSecond,
        HomeRowBinding rowThird,
        HomeGridBinding gridFirst,
        HomeGridBinding gridSecond,
        HomeGridBinding gridThird,
        HomeBannerBinding bannerFirst,
        HomeBannerBinding bannerSecond,
        HomeBannerBinding bannerThird,
        LinearLayout layoutFirst,
        LinearLayout layoutSecond,
        LinearLayout layoutThird,
        FloatingBanner floatingBanner,
        HomeHorizontalRecyclerViewDefault recyclerFirst,
        HomeHorizontalRecyclerViewDefault recyclerSecond,
        HomeHotDealLayout hotDealFirst,
        HomeHotDealLayout hotDealSecond,
        HomeHorizontalRecyclerViewDefault recyclerThird,
        HomeHorizontalRecyclerViewDefault recyclerFourth,
        HomeHorizontalRecyclerViewDefault recyclerFifth,
        HomeHorizontalRecyclerViewDefault recyclerSixth,
        HomeRankingLoopView rankingLoop,
        HomeHorizontalRecyclerViewDefault recyclerSeventh,
        LinearLayout layoutFourth,
        QuickMenuLayout quickMenu,
        NestedScrollView scrollView,
        TextView titleText
    ) {
        // Plain assignment with no copying or validation, so any null argument stays null in its
        // field.
        this.coordinatorLayout = coordinatorLayout;
        this.imageTop = imageTop;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.progressBar = progressBar;
        this.bannerWithIndicator = bannerWithIndicator;
        this.homeSection = homeSection;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.gridFirst = gridFirst;
        this.gridSecond = gridSecond;
        this.gridThird = gridThird;
        this.bannerFirst = bannerFirst;
        this.bannerSecond = bannerSecond;
        this.bannerThird = bannerThird;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.floatingBanner = floatingBanner;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.hotDealFirst = hotDealFirst;
        this.hotDealSecond = hotDealSecond;
        this.recyclerThird = recyclerThird;
        this.recyclerFourth = recyclerFourth;
        this.recyclerFifth = recyclerFifth;
        this.recyclerSixth = recyclerSixth;
        this.rankingLoop = rankingLoop;
        this.recyclerSeventh = recyclerSeventh;
        this.layoutFourth = layoutFourth;
        this.quickMenu = quickMenu;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

}
