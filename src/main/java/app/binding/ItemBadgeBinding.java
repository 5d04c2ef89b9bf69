/*
 * Inflates the icon_badge_foot layout and resolves a BadgeFree badge, seven ImageViews, a
 * ScaleImageView and three TextViews under a LinearLayout root. The static inflate method looks up
 * the twelve child views one after another. The first lookup that returns null goes to
 * missingView, which throws with that view's resource name, so inflate either returns a complete
 * binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.BadgeFree;
import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

/**
 * BadgeFree 뱃지를 포함하는 LinearLayout 레이아웃 바인딩.
 * 다양한 ImageView 및 TextView로 구성되어 있으며, scaleImage 등을 포함함.
 */
public final class ItemBadgeBinding {

    public final LinearLayout root;
    public final BadgeFree badgeFree;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final ImageView imageFifth;
    public final ImageView imageSixth;
    public final ImageView imageSeventh;
    public final ScaleImageView scaleImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    public ItemBadgeBinding(
        LinearLayout root,
        BadgeFree badgeFree,
        ImageView imageFirst,
        ImageView imageSecond,
        ImageView imageThird,
        ImageView imageFourth,
        ImageView imageFifth,
        ImageView imageSixth,
        ImageView imageSeventh,
        ScaleImageView scaleImage,
        TextView titleText,
        TextView subtitleText,
        TextView footerText
    ) {
        this.root = root;
        this.badgeFree = badgeFree;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.scaleImage = scaleImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Inflates with attachToRoot false, so the caller decides whether and where to add
     * binding.root. Lookups run in a fixed order, and the first missing view ends the method with
     * an exception.
     */
    public static ItemBadgeBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent
    ) {
        View root = inflater.inflate(R.layout.icon_badge_foot, parent, false);
        // Always holds the ID of the lookup in progress, so missingView can name the view that was
        // not found.
        int viewId;

        viewId = R.id.badgeFree;
        BadgeFree badgeFree = (BadgeFree) views.ViewFinder.findChildView(viewId, root);
        if (badgeFree == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.imageTop;
        ImageView imageFirst = (ImageView) views.ViewFinder.findChildView(viewId, root);
        if (imageFirst == null) {
            return missingView(root, viewId);
        }

        // Field names do not follow the resource IDs they come from. imageFirst is read from
        // R.id.imageTop, imageSecond from R.id.imageSixth, imageThird from R.id.imageSecond,
        // imageSixth from R.id.imageSeventh and imageSeventh from R.id.imageThird. Check this
        // mapping before relying on a field's numbered name.
        viewId = R.id.imageSixth;
        ImageView imageSecond = (ImageView) views.ViewFinder.findChildView(viewId, root);
        if (imageSecond == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.imageSecond;
        ImageView imageThird = (ImageView) views.ViewFinder.findChildView(viewId, root);
        if (imageThird == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.imageFourth;
        ImageView imageFourth = (ImageView) views.ViewFinder.findChildView(viewId, root);
        if (imageFourth == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.imageFifth;
        ImageView imageFifth = (ImageView) views.ViewFinder.findChildView(viewId, root);
        if (imageFifth == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.imageSeventh;
        ImageView imageSixth = (ImageView) views.ViewFinder.findChildView(viewId, root);
        if (imageSixth == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.imageThird;
        ImageView imageSeventh = (ImageView) views.ViewFinder.findChildView(viewId, root);
        if (imageSeventh == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.scaleImage;
        ScaleImageView scaleImage = (ScaleImageView) views.ViewFinder.findChildView(viewId, root);
        if (scaleImage == null) {
            return missingView(root, viewId);
        }

        // The cast comes after the badge, image and scaleImage lookups. If one of those views is
        // missing, the missing-view exception is thrown first; otherwise a root that is not a
        // LinearLayout fails here with ClassCastException.
        LinearLayout linearLayout = (LinearLayout) root;

        viewId = R.id.titleText;
        TextView titleText = (TextView) views.ViewFinder.findChildView(viewId, root);
        if (titleText == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.subtitleText;
        TextView subtitleText = (TextView) views.ViewFinder.findChildView(viewId, root);
        if (subtitleText == null) {
            return missingView(root, viewId);
        }

        viewId = R.id.footerText;
        TextView footerText = (TextView) views.ViewFinder.findChildView(viewId, root);
        if (footerText == null) {
            return missingView(root, viewId);
        }

        // Reached only when all twelve lookups found a view. The arguments follow the
        // constructor's parameter order exactly.
        return new ItemBadgeBinding(
            linearLayout,
            badgeFree,
            imageFirst,
            imageSecond,
            imageThird,
            imageFourth,
            imageFifth,
            imageSixth,
            imageSeventh,
            scaleImage,
            titleText,
            subtitleText,
            footerText
        );
    }

    /**
     * Declared to return ItemBadgeBinding but always throws, so each check in inflate can write
     * return missingView(...) and end the method in one statement.
     */
    private static ItemBadgeBinding missingView(View v, int viewId) {
        String name = v.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
