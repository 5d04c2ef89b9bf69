/*
 * Inflates the chip_continue_list layout and gathers four required child views under a
 * CoordinatorLayout root into one immutable holder. The static inflate method finds each child in
 * turn and builds the binding only when all four are found. If any lookup returns null, it throws
 * an exception that names the missing view, so a caller never gets a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.BannerScaleImageView;

/**
 * Chip 그룹을 포함하는 레이아웃 바인딩 클래스.
 * 주요 구성 요소:
 * - coordinatorLayout: 루트 레이아웃
 * - chipGroup: Chip들을 포함하는 그룹
 * - bannerImage: 배너 이미지
 * - recyclerView: 리스트를 표시하는 RecyclerView
 * - titleText: 제목 텍스트
 */
public final class ChipListBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final ChipGroup chipGroup;
    public final BannerScaleImageView bannerImage;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public ChipListBinding(
        CoordinatorLayout coordinatorLayout,
        ChipGroup chipGroup,
        BannerScaleImageView bannerImage,
        RecyclerView recyclerView,
        TextView titleText
    ) {
        this.coordinatorLayout = coordinatorLayout;
        this.chipGroup = chipGroup;
        this.bannerImage = bannerImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * Inflates without attaching to parent, then looks the children up in a fixed order:
     * chipGroup, bannerImage, recyclerView, listTitleText. The nested ifs stop at the first null,
     * so only the first missing view is reported.
     */
    public static ChipListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.chip_continue_list, parent, false);
        // Holds the ID of the view being looked up, so after a failed lookup it still names that
        // view. For example, if chipGroup is found but bannerImage is null, id is R.id.bannerImage
        // when the exception is built.
        int id;
        id = R.id.chipGroup;
        ChipGroup chipGroup = (ChipGroup) views.ViewFinder.findChildView(id, view);
        if (chipGroup != null) {
            id = R.id.bannerImage;
            BannerScaleImageView bannerImage = (BannerScaleImageView) views.ViewFinder.findChildView(id, view);
            if (bannerImage != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findChildView(id, view);
                if (recyclerView != null) {
                    id = R.id.listTitleText;
                    TextView titleText = (TextView) views.ViewFinder.findChildView(id, view);
                    if (titleText != null) {
                        // The inflated root is cast to CoordinatorLayout, so the layout's top
                        // element must be one; any other root type throws ClassCastException here.
                        return new ChipListBinding((CoordinatorLayout) view, chipGroup, bannerImage, recyclerView, titleText);
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, because every successful path has
        // already returned.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
