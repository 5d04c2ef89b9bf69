/*
 * Holds the views of one list card as final fields, filled once by the constructor from views the
 * caller has already found. It does no lookup itself, so the views passed in fix what the fields
 * point to for the card's whole life.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.view.common.BadgeFree;
import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

/** One card of the finished tab's list (layout layout_webtoon_card), in the order WebtoonCardAdapter finds its views. */
public final class WebtoonCardBinding {
    public final LinearLayout root;
    public final BadgeFree badgeFree;
    public final ImageView imageFifteen, imageNew, imageNewIcon, imageRead, imageReopen, imageFreeTicket, imageFreeTicket12h, imageBadge;
    public final ScaleImageView scaleImageCard;
    public final TextView tvWebtoonTags, tvWebtoonTitle;

    /**
     * The parameters come in the same order as the fields and are stored unchecked, so a null
     * passed in stays null in its field.
     */
    public WebtoonCardBinding(LinearLayout root, BadgeFree badgeFree, ImageView imageFifteen, ImageView imageNew,
            ImageView imageNewIcon, ImageView imageRead, ImageView imageReopen, ImageView imageFreeTicket,
            ImageView imageFreeTicket12h, ImageView imageBadge, ScaleImageView scaleImageCard,
            TextView tvWebtoonTags, TextView tvWebtoonTitle) {
        this.root = root;
        this.badgeFree = badgeFree;
        this.imageFifteen = imageFifteen;
        this.imageNew = imageNew;
        this.imageNewIcon = imageNewIcon;
        this.imageRead = imageRead;
        this.imageReopen = imageReopen;
        this.imageFreeTicket = imageFreeTicket;
        this.imageFreeTicket12h = imageFreeTicket12h;
        this.imageBadge = imageBadge;
        this.scaleImageCard = scaleImageCard;
        this.tvWebtoonTags = tvWebtoonTags;
        this.tvWebtoonTitle = tvWebtoonTitle;
    }

    /**
     * Returns the same view as the public root field.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
