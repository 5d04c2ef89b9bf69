/*
 * Caches the views of one ranking_item row, each found by id once when bind wraps its inflated
 * root. These are the rank, title, count and genre texts, the bordered cover and the read badge.
 */
package app.binding;

// View binding of layout ranking_item (its views by id).

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solsaza.zzamtoon_n.view.common.ImageViewBorder;
import com.solsaza.zzamtoon_n.R;

public final class RankingItemBinding {
    public final LinearLayout root;
    public final TextView rankText, titleText, countText, genreText;
    public final ImageViewBorder borderImage;
    public final ImageView readBadge;
    private RankingItemBinding(View v) {
        // This throws ClassCastException if the root is not a LinearLayout.
        root = (LinearLayout) v;
        rankText = v.findViewById(R.id.rank_text);
        titleText = v.findViewById(R.id.title_text);
        countText = v.findViewById(R.id.count_text);
        genreText = v.findViewById(R.id.genre_text);
        borderImage = v.findViewById(R.id.border_image);
        readBadge = v.findViewById(R.id.read_badge);
    }

    /**
     * Wraps v without inflating or attaching it.
     */
    public static RankingItemBinding bind(View v) {
        return new RankingItemBinding(v);
    }
}
