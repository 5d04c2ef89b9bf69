/*
 * Caches the views of one list_item_webtoon row, each found by id once when bind wraps its
 * inflated root. These are the thumbnail and badge, the reopen, new, read and free-ticket icons,
 * the free badge, and the info layout with its title, genre and latest-episode texts.
 */
package app.binding;

// View binding of layout list_item_webtoon (its views by id).

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solsaza.zzamtoon_n.view.common.BadgeFree;
import com.solsaza.zzamtoon_n.R;

public final class ListItemWebtoonBinding {
    public final LinearLayout root;
    /**
     * Compared with the card row this has iconRead in place of iconUpdate and no ticket layouts.
     */
    public final ImageView imgThumbnail, imgBadge, iconReopen, iconNew, iconRead, iconFreeTicket, iconFreeTicket12h;
    public final BadgeFree badgeFree;
    public final LinearLayout layoutInfo;
    public final TextView txtTitle, txtGenre, txtUpdateEpisode;
    private ListItemWebtoonBinding(View v) {
        root = (LinearLayout) v;
        imgThumbnail = v.findViewById(R.id.img_thumbnail);
        imgBadge = v.findViewById(R.id.img_badge);
        iconReopen = v.findViewById(R.id.icon_reopen);
        iconNew = v.findViewById(R.id.icon_new);
        iconRead = v.findViewById(R.id.icon_read);
        iconFreeTicket = v.findViewById(R.id.icon_free_ticket);
        iconFreeTicket12h = v.findViewById(R.id.icon_free_ticket12h);
        badgeFree = v.findViewById(R.id.badge_free);
        layoutInfo = v.findViewById(R.id.layout_info);
        txtTitle = v.findViewById(R.id.txt_title);
        txtGenre = v.findViewById(R.id.txt_genre);
        txtUpdateEpisode = v.findViewById(R.id.txt_update_episode);
    }

    /**
     * This only wraps v, and the constructor's cast requires v to be a LinearLayout.
     */
    public static ListItemWebtoonBinding bind(View v) {
        return new ListItemWebtoonBinding(v);
    }
}
