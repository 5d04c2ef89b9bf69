/*
 * Inflates or wraps the search grid item layout and collects its four badge images, tag list and
 * three text views into final fields. Both inflate methods go through bind, which looks up each
 * child by ID in a fixed order and stops at the first one missing. A missing child becomes a
 * NullPointerException naming that ID's resource name, so a layout mismatch shows up at bind time
 * rather than as a later null dereference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solsaza.zzamtoon_n.R;

import views.ViewFinder;

public final class ItemGridBinding {
    public final ConstraintLayout root;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    /**
     * The ConstraintLayout parameter is the item's root view. The ConstraintLayout that bind finds
     * at ll_subscription_period is only checked to exist and is not passed here.
     */
    public ItemGridBinding(ConstraintLayout constraintLayout, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView priceText) {
        this.root = constraintLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    /**
     * attachToParent is forwarded to LayoutInflater.inflate. When it is true, inflate returns the
     * parent instead of the item view, and bind then looks up the children under the parent and
     * casts the parent to ConstraintLayout.
     */
    public static ItemGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return bind(layoutInflater.inflate(R.layout.item_search_grid, viewGroup, attachToParent));
    }

    /**
     * Same as the three-argument form with attachToParent false, so the parent only supplies
     * layout parameters and the item is returned unattached.
     */
    public static ItemGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return bind(layoutInflater.inflate(R.layout.item_search_grid, viewGroup, false));
    }

    public static ItemGridBinding bind(View inflate) {
        // missingId always holds the ID of the lookup under way, so the throw at the end names
        // whichever view failed first. For example, if iv_badge_7 is absent, missingId is
        // iv_badge_7 when control falls through.
        int missingId = R.id.iv_badge_6;
        ImageView iconFirst = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_6, inflate);
        if (iconFirst != null) {
            missingId = R.id.iv_badge_7;
            ImageView iconSecond = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_7, inflate);
            if (iconSecond != null) {
                missingId = R.id.iv_badge_border;
                ImageView iconThird = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_border, inflate);
                if (iconThird != null) {
                    missingId = R.id.iv_right_top;
                    ImageView iconFourth = (ImageView) ViewFinder.findChildViewById(R.id.iv_right_top, inflate);
                    if (iconFourth != null) {
                        missingId = R.id.ll_subscription_period;
                        // This view must exist for bind to succeed, but it is not stored in the
                        // binding.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.ll_subscription_period, inflate);
                        if (constraintLayout != null) {
                            missingId = R.id.search_grid_tags;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.search_grid_tags, inflate);
                            if (recyclerView != null) {
                                missingId = R.id.txt_badge_count;
                                TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.txt_badge_count, inflate);
                                if (titleText != null) {
                                    missingId = R.id.txt_badge_subtitle;
                                    TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.txt_badge_subtitle, inflate);
                                    if (subtitleText != null) {
                                        missingId = R.id.txt_price;
                                        TextView priceText = (TextView) ViewFinder.findChildViewById(R.id.txt_price, inflate);
                                        if (priceText != null) {
                                            // The root cast happens only after every lookup
                                            // succeeds, so a root of the wrong type fails with
                                            // ClassCastException only once all children are found.
                                            return new ItemGridBinding((ConstraintLayout) inflate, iconFirst, iconSecond, iconThird, iconFourth, recyclerView, titleText, subtitleText, priceText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
