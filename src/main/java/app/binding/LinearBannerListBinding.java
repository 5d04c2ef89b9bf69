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

    /** listContainer is a separate nested layout. */
    public final LinearLayout root;
    public final InfiniteBannerWithIndicatorNewToon bannerWithIndicator;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * The first LinearLayout argument is the root and the second is stored as listContainer, so
     * their order matters.
     */
    public LinearBannerListBinding(
        LinearLayout root,
        InfiniteBannerWithIndicatorNewToon bannerWithIndicator,
        LinearLayout listContainer,
        RecyclerView recyclerView,
        TextView titleText
    ) {
        this.root = root;
        this.bannerWithIndicator = bannerWithIndicator;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates layout linear_banner_list (the new-works tab). */
    public static LinearBannerListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        LinearLayout root = (LinearLayout) inflater.inflate(com.solsaza.zzamtoon_n.R.layout.linear_banner_list, parent, attach);
        return new LinearBannerListBinding(root, root.findViewById(com.solsaza.zzamtoon_n.R.id.bannerWithIndicator),
                root.findViewById(com.solsaza.zzamtoon_n.R.id.listContainer), root.findViewById(com.solsaza.zzamtoon_n.R.id.recyclerView),
                root.findViewById(com.solsaza.zzamtoon_n.R.id.titleText));
    }
}
