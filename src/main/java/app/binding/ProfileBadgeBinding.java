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
    public final LinearLayout root;
    public final BadgeFree badgeFree;
    public final ImageView badgeImage1;
    public final ImageView badgeImage2;
    public final ImageView badgeImage3;
    public final ImageView badgeImage4;
    public final ImageView badgeImage5;
    public final ImageView badgeImage6;
    public final ImageView badgeImage7;
    public final ImageView badgeImage8;
    public final ImageViewBorder groupImage;
    public final RelativeLayout badgeLayout;
    public final TextView genreText;
    public final TextView joinedText;
    public final TextView levelText;
    public final TextView nickText;
    public final TextView seriesDayText;

    public ProfileBadgeBinding(LinearLayout linearLayout, BadgeFree badgeFree, ImageView badgeImage1, ImageView badgeImage2, ImageView badgeImage3, ImageView badgeImage4, ImageView badgeImage5, ImageView badgeImage6, ImageView badgeImage7, ImageView badgeImage8, ImageViewBorder groupImage, RelativeLayout badgeLayout, TextView genreText, TextView joinedText, TextView levelText, TextView nickText, TextView seriesDayText) {
        this.root = linearLayout;
        this.badgeFree = badgeFree;
        this.badgeImage1 = badgeImage1;
        this.badgeImage2 = badgeImage2;
        this.badgeImage3 = badgeImage3;
        this.badgeImage4 = badgeImage4;
        this.badgeImage5 = badgeImage5;
        this.badgeImage6 = badgeImage6;
        this.badgeImage7 = badgeImage7;
        this.badgeImage8 = badgeImage8;
        this.groupImage = groupImage;
        this.badgeLayout = badgeLayout;
        this.genreText = genreText;
        this.joinedText = joinedText;
        this.levelText = levelText;
        this.nickText = nickText;
        this.seriesDayText = seriesDayText;
    }

    /**
     * Walks each required child in order; the first null stops the chain and the exception names
     * it via missingId.
     */
    public static ProfileBadgeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558650, viewGroup, false);
        int missingId = R.id.badgefree;
        BadgeFree badgeFree = (BadgeFree) ViewFinder.findChildViewById(R.id.badgefree, inflate);
        if (badgeFree != null) {
            missingId = R.id.iv_badge_1;
            ImageView badgeImage1 = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_1, inflate);
            if (badgeImage1 != null) {
                missingId = R.id.iv_badge_2;
                ImageView badgeImage2 = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_2, inflate);
                if (badgeImage2 != null) {
                    missingId = R.id.iv_badge_3;
                    ImageView badgeImage3 = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_3, inflate);
                    if (badgeImage3 != null) {
                        missingId = R.id.iv_badge_4;
                        ImageView badgeImage4 = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_4, inflate);
                        if (badgeImage4 != null) {
                            missingId = R.id.iv_badge_5;
                            ImageView badgeImage5 = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_5, inflate);
                            if (badgeImage5 != null) {
                                // Badges six and seven, the group image, the joined text and the
                                // day text share IDs with other layouts, so they are looked up by
                                // number rather than by named constant.
                                missingId = 2131362455;
                                ImageView badgeImage6 = (ImageView) ViewFinder.findChildViewById(2131362455, inflate);
                                if (badgeImage6 != null) {
                                    missingId = 2131362456;
                                    ImageView badgeImage7 = (ImageView) ViewFinder.findChildViewById(2131362456, inflate);
                                    if (badgeImage7 != null) {
                                        missingId = R.id.iv_badge_8;
                                        ImageView badgeImage8 = (ImageView) ViewFinder.findChildViewById(R.id.iv_badge_8, inflate);
                                        if (badgeImage8 != null) {
                                            missingId = 2131362495;
                                            // The view with this ID must be an ImageViewBorder in
                                            // this layout, or the cast throws.
                                            ImageViewBorder groupImage = (ImageViewBorder) ViewFinder.findChildViewById(2131362495, inflate);
                                            if (groupImage != null) {
                                                missingId = R.id.rl_badge;
                                                RelativeLayout badgeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_badge, inflate);
                                                if (badgeLayout != null) {
                                                    missingId = R.id.txt_genre;
                                                    TextView genreText = (TextView) ViewFinder.findChildViewById(R.id.txt_genre, inflate);
                                                    if (genreText != null) {
                                                        missingId = 2131363394;
                                                        TextView joinedText = (TextView) ViewFinder.findChildViewById(2131363394, inflate);
                                                        if (joinedText != null) {
                                                            missingId = R.id.txt_level;
                                                            TextView levelText = (TextView) ViewFinder.findChildViewById(R.id.txt_level, inflate);
                                                            if (levelText != null) {
                                                                missingId = R.id.txt_nick;
                                                                TextView nickText = (TextView) ViewFinder.findChildViewById(R.id.txt_nick, inflate);
                                                                if (nickText != null) {
                                                                    missingId = 2131363444;
                                                                    TextView seriesDayText = (TextView) ViewFinder.findChildViewById(2131363444, inflate);
                                                                    if (seriesDayText != null) {
                                                                        // The root must be a LinearLayout; all seventeen
                                                                        // children are required to build the binding.
                                                                        return new ProfileBadgeBinding((LinearLayout) inflate, badgeFree, badgeImage1, badgeImage2, badgeImage3, badgeImage4, badgeImage5, badgeImage6, badgeImage7, badgeImage8, groupImage, badgeLayout, genreText, joinedText, levelText, nickText, seriesDayText);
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
        // Names the first missing view; reaching here means the layout and this binding disagree.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
