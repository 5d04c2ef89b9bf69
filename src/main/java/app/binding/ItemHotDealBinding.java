/*
 * Caches the views of one hot deal row by id when bind wraps an inflated item_hot_deal root. Each
 * view is found once, so the row can be refilled on every rebind without searching the tree again.
 */
package app.binding;

// View binding of layout item_hot_deal (its views by id).

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solsaza.zzamtoon_n.R;

public final class ItemHotDealBinding {
    public final LinearLayout root;
    public final ImageView thumbnail, freeIcon, lockIcon, readIcon;
    public final View divider;
    public final TextView discountText, originCostText, titleText, genreText, episodeText;
    private ItemHotDealBinding(View v) {
        // The cast comes first, so a root that is not a LinearLayout fails before any field is
        // looked up.
        root = (LinearLayout) v;
        thumbnail = v.findViewById(R.id.thumbnail);
        freeIcon = v.findViewById(R.id.free_icon);
        lockIcon = v.findViewById(R.id.lock_icon);
        readIcon = v.findViewById(R.id.read_icon);
        divider = v.findViewById(R.id.divider);
        discountText = v.findViewById(R.id.discount_text);
        originCostText = v.findViewById(R.id.origin_cost_text);
        titleText = v.findViewById(R.id.title_text);
        genreText = v.findViewById(R.id.genre_text);
        episodeText = v.findViewById(R.id.episode_text);
    }

    /**
     * v must be the row's root. A child view would limit the lookups to that child's subtree.
     */
    public static ItemHotDealBinding bind(View v) {
        return new ItemHotDealBinding(v);
    }
}
