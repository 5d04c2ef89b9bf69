/*
 * Caches the views of a preview_item tile when bind wraps its inflated root. These are the
 * bordered image, the overlay layout with the read, badge, age and free-ticket icons, the free
 * badge, and the title, count and hidden-label texts. All lookups run once in the private
 * constructor.
 */
package app.binding;

// View binding of layout preview_item (its views by id).

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solsaza.zzamtoon_n.view.common.BadgeFree;
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder;
import com.solsaza.zzamtoon_n.R;

public final class PreviewItemBinding {
    /**
     * Unlike the root field of the sibling bindings, this one is named rootLayout. It holds the
     * wrapped view after a LinearLayout cast.
     */
    public final LinearLayout rootLayout;
    public final ImageViewBorder borderImage;
    public final RelativeLayout overlayLayout;
    /**
     * There are seven icon views, each found by its own id, so any combination of them can be
     * visible at once.
     */
    public final ImageView readIcon, badgeIcon, fifteenIcon, adultIcon, freeTicketIcon, freeTicket12hIcon, newIcon;
    public final BadgeFree badgeFree;
    public final TextView titleText, countText, hiddenLabel;
    private PreviewItemBinding(View v) {
        rootLayout = (LinearLayout) v;
        borderImage = v.findViewById(R.id.border_image);
        overlayLayout = v.findViewById(R.id.overlay_layout);
        readIcon = v.findViewById(R.id.read_icon);
        badgeIcon = v.findViewById(R.id.badge_icon);
        fifteenIcon = v.findViewById(R.id.fifteen_icon);
        adultIcon = v.findViewById(R.id.adult_icon);
        freeTicketIcon = v.findViewById(R.id.free_ticket_icon);
        freeTicket12hIcon = v.findViewById(R.id.free_ticket12h_icon);
        newIcon = v.findViewById(R.id.new_icon);
        badgeFree = v.findViewById(R.id.badge_free);
        titleText = v.findViewById(R.id.title_text);
        countText = v.findViewById(R.id.count_text);
        hiddenLabel = v.findViewById(R.id.hidden_label);
    }

    /**
     * v must be the tile's root LinearLayout, and nothing is inflated here.
     */
    public static PreviewItemBinding bind(View v) {
        return new PreviewItemBinding(v);
    }
}
