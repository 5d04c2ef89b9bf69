package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicatorNewToon;

/**
 * LinearLayout을 루트로 하는 레이아웃.
 * InfiniteBannerWithIndicatorNewToon, RecyclerView, TextView를 포함함.
 */
public final class LinearBannerListBinding {

    /**
     * The root LinearLayout is not stored; listContainer is a separate nested layout.
     */
    public final InfiniteBannerWithIndicatorNewToon bannerWithIndicator;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * The first LinearLayout argument is dropped and the second is stored as listContainer, so
     * their order matters.
     */
    public LinearBannerListBinding(
        LinearLayout root,
        InfiniteBannerWithIndicatorNewToon bannerWithIndicator,
        LinearLayout listContainer,
        RecyclerView recyclerView,
        TextView titleText
    ) {
        this.bannerWithIndicator = bannerWithIndicator;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
