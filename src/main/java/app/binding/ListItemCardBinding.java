/*
 * Caches every view of a list_item_card row when bind wraps its inflated root. These are the
 * thumbnail and badge images, the reopen, new, update and free-ticket icons, the free badge, and
 * the info, no-ticket and remaining-ticket layouts with their texts. Each lookup runs once, in the
 * private constructor.
 */
package app.binding;

// View binding of layout list_item_card (its views by id).

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solsaza.zzamtoon_n.view.common.BadgeFree;
import com.solsaza.zzamtoon_n.R;

public final class ListItemCardBinding {
    public final LinearLayout root;
    public final ImageView imgThumbnail, imgBadge, iconReopen, iconNew, iconUpdate, iconFreeTicket, iconFreeTicket12h;
    public final BadgeFree badgeFree;
    /**
     * layoutNoTicket and layoutRemainTicket are distinct layouts, so each can be toggled on its
     * own.
     */
    public final LinearLayout layoutInfo, layoutNoTicket, layoutRemainTicket;
    public final TextView txtTitle, txtRemainTicket, txtSaleRemain;
    private ListItemCardBinding(View v) {
        // The root must be a LinearLayout, or the cast throws before any field is set.
        root = (LinearLayout) v;
        imgThumbnail = v.findViewById(R.id.img_thumbnail);
        imgBadge = v.findViewById(R.id.img_badge);
        iconReopen = v.findViewById(R.id.icon_reopen);
        iconNew = v.findViewById(R.id.icon_new);
        iconUpdate = v.findViewById(R.id.icon_update);
        iconFreeTicket = v.findViewById(R.id.icon_free_ticket);
        iconFreeTicket12h = v.findViewById(R.id.icon_free_ticket12h);
        badgeFree = v.findViewById(R.id.badge_free);
        layoutInfo = v.findViewById(R.id.layout_info);
        layoutNoTicket = v.findViewById(R.id.layout_no_ticket);
        layoutRemainTicket = v.findViewById(R.id.layout_remain_ticket);
        txtTitle = v.findViewById(R.id.txt_title);
        txtRemainTicket = v.findViewById(R.id.txt_remain_ticket);
        txtSaleRemain = v.findViewById(R.id.txt_sale_remain);
    }

    /**
     * No inflation happens here, and v is used as the root exactly as given.
     */
    public static ListItemCardBinding bind(View v) {
        return new ListItemCardBinding(v);
    }
}
