/*
 * Inflates the webtoon badge item layout and gathers sixteen child views into final fields along
 * with the root linear layout: a free badge, eight badge images, a bordered image, an overlay
 * layout and five text views. inflate looks up the children one at a time in a fixed order and
 * stops at the first one missing. It then throws a NullPointerException that names that view's
 * resource. There is no separate bind method, so a binding can only be made here by inflating a
 * fresh view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.BadgeFree;
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder;

import views.ViewFinder;

public final class ProfileBadgeBinding {
    public final LinearLayout rootLayout;
    public final BadgeFree badgeFree;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final ImageView iconFifth;
    public final ImageView iconSixth;
    public final ImageView iconSeventh;
    public final ImageView iconEighth;
    public final ImageViewBorder borderImage;
    public final RelativeLayout overlayLayout;
    public final TextView genreText;
    public final TextView countText;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView subtitleText;

    /**
     * Only stores references; it does no null checks of its own and relies on the caller, as
     * inflate does, to pass views already found.
     */
    public ProfileBadgeBinding(LinearLayout linearLayout, BadgeFree badgeFree, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth, ImageView iconFifth, ImageView iconSixth, ImageView iconSeventh, ImageView iconEighth, ImageViewBorder borderImage, RelativeLayout overlayLayout, TextView genreText, TextView countText, TextView titleText, TextView nameText, TextView subtitleText) {
        this.rootLayout = linearLayout;
        this.badgeFree = badgeFree;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.iconEighth = iconEighth;
        this.borderImage = borderImage;
        this.overlayLayout = overlayLayout;
        this.genreText = genreText;
        this.countText = countText;
        this.titleText = titleText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    /**
     * viewGroup only supplies layout parameters because attachToRoot is false, so the item comes
     * back unattached for the caller to add.
     */
    public static ProfileBadgeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_webtoon_badge, viewGroup, false);
        // missingId is updated just before each lookup, so at the throw it names the first absent
        // view. For example, if every view is present except txt_genre, control leaves the
        // txt_genre branch and the message names txt_genre.
        int missingId = R.id.badgefree;
        // A null result from findChildViewById is treated as the view being absent and ends the
        // chain.
        BadgeFree badgeFree = (BadgeFree) ViewFinder.findChildViewById(R.id.badgefree, inflate);
        if (badgeFree != null) {
            missingId = R.id.iv_badge_1;
            ImageView iconFirst = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_1, inflate);
            if (iconFirst != null) {
                missingId = R.id.iv_badge_2;
                ImageView iconSecond = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_2, inflate);
                if (iconSecond != null) {
                    missingId = R.id.iv_badge_3;
                    ImageView iconThird = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_3, inflate);
                    if (iconThird != null) {
                        missingId = R.id.iv_badge_4;
                        ImageView iconFourth = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_4, inflate);
                        if (iconFourth != null) {
                            missingId = R.id.iv_badge_5;
                            ImageView iconFifth = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_5, inflate);
                            if (iconFifth != null) {
                                // Icons six and seven, the border image, the count text and the
                                // subtitle text share IDs with other layouts, so they are looked up by
                                // number rather than by named constant.
                                missingId = R.id.iv_badge_6;
                                ImageView iconSixth = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_6, inflate);
                                if (iconSixth != null) {
                                    missingId = R.id.iv_badge_7;
                                    ImageView iconSeventh = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_7, inflate);
                                    if (iconSeventh != null) {
                                        missingId = R.id.iv_badge_8;
                                        ImageView iconEighth = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_8, inflate);
                                        if (iconEighth != null) {
                                            missingId = R.id.iv_badge_border;
                                            // ItemGridBinding also looks up iv_badge_border, but
                                            // casts it to ImageView; here it is cast to
                                            // ImageViewBorder.
                                            ImageViewBorder borderImage = (ImageViewBorder) ViewFinder.findChildViewById(R.id.iv_badge_border, inflate);
                                            if (borderImage != null) {
                                                missingId = R.id.rl_badge;
                                                // rl_badge is read as a RelativeLayout and kept as
                                                // overlayLayout.
                                                RelativeLayout overlayLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_badge, inflate);
                                                if (overlayLayout != null) {
                                                    missingId = R.id.txt_genre;
                                                    TextView genreText = (TextView) ViewFinder.findChildViewById(R.id.txt_genre, inflate);
                                                    if (genreText != null) {
                                                        missingId = R.id.txt_badge_count;
                                                        TextView countText = (TextView) ViewFinder.findChildViewById(R.id.txt_badge_count, inflate);
                                                        if (countText != null) {
                                                            missingId = R.id.txt_level;
                                                            // txt_level is stored as titleText and txt_nick as
                                                            // nameText; the binding field names do not follow
                                                            // the IDs.
                                                            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.txt_level, inflate);
                                                            if (titleText != null) {
                                                                missingId = R.id.txt_nick;
                                                                TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.txt_nick, inflate);
                                                                if (nameText != null) {
                                                                    missingId = R.id.txt_badge_subtitle;
                                                                    TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.txt_badge_subtitle, inflate);
                                                                    if (subtitleText != null) {
                                                                        // The root is cast to LinearLayout only after every
                                                                        // child has been found.
                                                                        return new ProfileBadgeBinding((LinearLayout) inflate, badgeFree, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, iconSixth, iconSeventh, iconEighth, borderImage, overlayLayout, genreText, countText, titleText, nameText, subtitleText);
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
            }
        }
        // Reached from any failed check. getResourceName gives the full name of missingId for the
        // message, for example one ending in :id/iv_badge_3 when that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
