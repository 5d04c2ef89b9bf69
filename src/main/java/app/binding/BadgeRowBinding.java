/*
 * Holds typed references to the views of one row layout, built from an already inflated view by
 * bind. bind looks up thirteen required children in a fixed order and records the ID under test
 * before each lookup. The first lookup that yields null ends the chain, and that ID is turned into
 * a resource name for the NullPointerException it throws. When every view is present they go to
 * the constructor, whose parameter order differs from the field order, so that one call decides
 * which view lands in which field. The root LinearLayout is stored twice, as root and as
 * contentLayout.
 */
package app.binding;

import com.solsaza.zzamtoon_n.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.solsaza.zzamtoon_n.view.common.BadgeFree;
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder;

import views.ViewFinder;

public final class BadgeRowBinding {

    public final BadgeFree badge;

    /**
     * Bound from R.id.badge_row_label.
     */
    public final ChipGroup chipGroup;

    /**
     * bind fills this from the same object as root, so when built that way both fields refer to
     * one view.
     */
    public final LinearLayout contentLayout;

    /**
     * Bound from R.id.badge_row_txt_book.
     */
    public final TextView countText;

    /**
     * Bound from R.id.badge_row_txt_state.
     */
    public final TextView dateText;

    /**
     * Holds the view found under R.id.badge_row_image_stroke.
     */
    public final ImageViewBorder border;

    /**
     * Bound from R.id.iv_badge_7.
     */
    public final ImageView imageFive;

    /**
     * Bound from R.id.iv_badge_6.
     */
    public final ImageView imageFour;

    public final ImageView imageOne;

    /**
     * Bound from R.id.badge_row_image_w.
     */
    public final ImageView imageSeven;

    /**
     * Bound from R.id.badge_row_image_re.
     */
    public final ImageView imageSix;

    public final ImageView imageThree;

    public final ImageView imageTwo;

    public final LinearLayout root;

    /**
     * Bound from R.id.txt_badge_count through the local named title.
     */
    public final TextView titleText;

    /**
     * Stores each argument as given, with no checks. bind passes only non-null views, but a direct
     * caller can pass anything, including null.
     */
    public BadgeRowBinding(
            LinearLayout root,
            BadgeFree badge,
            ImageView imageOne,
            ImageView imageTwo,
            ImageView imageThree,
            ImageView imageFour,
            ImageView imageFive,
            ImageView imageSix,
            ImageViewBorder border,
            ImageView imageSeven,
            ChipGroup chipGroup,
            LinearLayout contentLayout,
            TextView titleText,
            TextView countText,
            TextView dateText
    ) {
        this.root = root;
        this.badge = badge;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.border = border;
        this.imageSeven = imageSeven;
        this.chipGroup = chipGroup;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.countText = countText;
        this.dateText = dateText;
    }

    /**
     * Precondition: rootView is a LinearLayout that contains all thirteen IDs below. A child whose
     * real class differs from its cast fails with ClassCastException rather than with the
     * missing-view error.
     */
    public static BadgeRowBinding bind(View rootView) {
        // Always holds the ID of the lookup in progress, so after control falls out of the labeled
        // block it names the first view that came back null.
        int id;
        missingId:
        {
            // Example: if badge_row_badge is found but badge_row_image1 is not, id is left at
            // R.id.badge_row_image1 and the message names that resource.
            id = R.id.badge_row_badge;
            BadgeFree badge = (BadgeFree) ViewFinder.findView(R.id.badge_row_badge, rootView);
            if (badge != null) {
                id = R.id.badge_row_image1;
                ImageView image1 = (ImageView) ViewFinder.findView(R.id.badge_row_image1, rootView);
                if (image1 != null) {
                    id = R.id.badge_row_image2;
                    ImageView image2 = (ImageView) ViewFinder.findView(R.id.badge_row_image2, rootView);
                    if (image2 != null) {
                        id = R.id.badge_row_image3;
                        ImageView image3 = (ImageView) ViewFinder.findView(R.id.badge_row_image3, rootView);
                        if (image3 != null) {
                            id = R.id.iv_badge_6;
                            ImageView imageCrown = (ImageView) ViewFinder.findView(R.id.iv_badge_6, rootView);
                            if (imageCrown != null) {
                                id = R.id.iv_badge_7;
                                ImageView imageH = (ImageView) ViewFinder.findView(R.id.iv_badge_7, rootView);
                                if (imageH != null) {
                                    id = R.id.badge_row_image_re;
                                    ImageView imageRe = (ImageView) ViewFinder.findView(R.id.badge_row_image_re, rootView);
                                    if (imageRe != null) {
                                        id = R.id.badge_row_image_stroke;
                                        ImageViewBorder imageStroke = (ImageViewBorder) ViewFinder.findView(R.id.badge_row_image_stroke, rootView);
                                        if (imageStroke != null) {
                                            id = R.id.badge_row_image_w;
                                            ImageView imageW = (ImageView) ViewFinder.findView(R.id.badge_row_image_w, rootView);
                                            if (imageW != null) {
                                                id = R.id.badge_row_label;
                                                ChipGroup label = (ChipGroup) ViewFinder.findView(R.id.badge_row_label, rootView);
                                                if (label != null) {
                                                    // The root cast runs only after ten lookups succeed.
                                                    // A rootView of another class fails here with
                                                    // ClassCastException.
                                                    LinearLayout root = (LinearLayout) rootView;
                                                    id = R.id.txt_badge_count;
                                                    TextView title = (TextView) ViewFinder.findView(R.id.txt_badge_count, rootView);
                                                    if (title != null) {
                                                        id = R.id.badge_row_txt_book;
                                                        TextView txtBook = (TextView) ViewFinder.findView(R.id.badge_row_txt_book, rootView);
                                                        if (txtBook != null) {
                                                            id = R.id.badge_row_txt_state;
                                                            TextView txtState = (TextView) ViewFinder.findView(R.id.badge_row_txt_state, rootView);
                                                            if (txtState != null) {
                                                                // root is passed twice and fills both root and
                                                                // contentLayout. The locals map by position:
                                                                // imageCrown to imageFour, imageH to imageFive,
                                                                // imageRe to imageSix, imageW to imageSeven, title
                                                                // to titleText, txtBook to countText and txtState to
                                                                // dateText.
                                                                return new BadgeRowBinding(root, badge, image1, image2, image3, imageCrown, imageH, imageRe, imageStroke, imageW, label, root, title, txtBook, txtState);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName maps the recorded ID to its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
