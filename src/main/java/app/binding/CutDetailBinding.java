/*
 * View holder for the cut-detail layout: inflate builds it with no parent, and the private
 * constructor resolves the pager, overlay, top and bottom bars, texts, arrows and buttons once
 * into public final fields that callers read afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.solsaza.zzamtoon_n.R;

/** View binding of layout cut_detail. */
public final class CutDetailBinding {
    public final FrameLayout root;
    public final ViewPager viewPager;
    public final View overlayLayout;
    public final View topLayout;
    public final ImageView closeImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView contentText;
    public final TextView descriptionText;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final View bottomLayout;
    public final TextView prevButton;
    public final TextView cutButton;
    public final TextView nextButton;

    /**
     * Each findViewById searches only the passed root; an id absent from that tree leaves its
     * field null.
     */
    private CutDetailBinding(View root) {
        // The cast requires a FrameLayout at the layout's root.
        this.root = (FrameLayout) root;
        viewPager = root.findViewById(R.id.view_pager);
        overlayLayout = root.findViewById(R.id.overlay_layout);
        topLayout = root.findViewById(R.id.top_layout);
        closeImage = root.findViewById(R.id.close_image);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        contentText = root.findViewById(R.id.content_text);
        descriptionText = root.findViewById(R.id.description_text);
        leftArrow = root.findViewById(R.id.left_arrow);
        rightArrow = root.findViewById(R.id.right_arrow);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        prevButton = root.findViewById(R.id.prev_button);
        cutButton = root.findViewById(R.id.cut_button);
        nextButton = root.findViewById(R.id.next_button);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Unlike CharacterDetailBinding, no parent is given, so the root gets no parent-derived layout
     * params; the container it is later added to supplies defaults unless the caller sets params.
     */
    public static CutDetailBinding inflate(LayoutInflater inflater) {
        return new CutDetailBinding(inflater.inflate(R.layout.cut_detail, null, false));
    }
}
