package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.solsaza.zzamtoon_n.view.common.BadgeFree;
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder;

import views.ViewFinder;

/**
 * Holds one row of images, a chip group and texts; every view is required.
 */
public final class BadgeRowBinding {

    public final BadgeFree badge;

    public final ChipGroup chipGroup;

    public final LinearLayout contentLayout;

    public final TextView countText;

    public final TextView dateText;

    public final ImageViewBorder border;

    public final ImageView imageFive;

    public final ImageView imageFour;

    public final ImageView imageOne;

    public final ImageView imageSeven;

    public final ImageView imageSix;

    public final ImageView imageThree;

    public final ImageView imageTwo;

    public final LinearLayout root;

    public final TextView titleText;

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
     * Looks up all fifteen children in ID order and throws for the first one that is absent.
     */
    public static BadgeRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131361899;
            BadgeFree badge = (BadgeFree) ViewFinder.findView(2131361899, rootView);
            if (badge != null) {
                id = 2131362443;
                ImageView image1 = (ImageView) ViewFinder.findView(2131362443, rootView);
                if (image1 != null) {
                    id = 2131362446;
                    ImageView image2 = (ImageView) ViewFinder.findView(2131362446, rootView);
                    if (image2 != null) {
                        id = 2131362447;
                        ImageView image3 = (ImageView) ViewFinder.findView(2131362447, rootView);
                        if (image3 != null) {
                            id = 2131362455;
                            ImageView imageCrown = (ImageView) ViewFinder.findView(2131362455, rootView);
                            if (imageCrown != null) {
                                id = 2131362456;
                                ImageView imageH = (ImageView) ViewFinder.findView(2131362456, rootView);
                                if (imageH != null) {
                                    id = 2131362474;
                                    ImageView imageRe = (ImageView) ViewFinder.findView(2131362474, rootView);
                                    if (imageRe != null) {
                                        id = 2131362500;
                                        ImageViewBorder imageStroke = (ImageViewBorder) ViewFinder.findView(2131362500, rootView);
                                        if (imageStroke != null) {
                                            id = 2131362503;
                                            ImageView imageW = (ImageView) ViewFinder.findView(2131362503, rootView);
                                            if (imageW != null) {
                                                id = 2131362672;
                                                ChipGroup label = (ChipGroup) ViewFinder.findView(2131362672, rootView);
                                                if (label != null) {
                                                    // The same root view is passed as both root and
                                                    // contentLayout, so the two fields refer to one
                                                    // object.
                                                    LinearLayout root = (LinearLayout) rootView;
                                                    id = 2131363394;
                                                    TextView title = (TextView) ViewFinder.findView(2131363394, rootView);
                                                    if (title != null) {
                                                        id = 2131363448;
                                                        TextView txtBook = (TextView) ViewFinder.findView(2131363448, rootView);
                                                        if (txtBook != null) {
                                                            id = 2131363449;
                                                            TextView txtState = (TextView) ViewFinder.findView(2131363449, rootView);
                                                            if (txtState != null) {
                                                                // Images are passed by position; imageStroke must go
                                                                // into the border slot, ninth in the list, or the
                                                                // types will not match.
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
        // Gives the resource name of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
