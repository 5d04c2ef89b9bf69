/*
 * Holds the views of one ranking row, found by id in the private constructor. Two entry points
 * feed that constructor: inflate creates a new item_ranking tree, and bind wraps a row that is
 * already inflated. Both cast the root to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;

/** One row of a home ranking page (layout item_ranking). */
public final class ItemRankingBinding {
    public final RelativeLayout root;
    /**
     * The plain free-ticket badge and the 12h badge are separate views, so each can be shown or
     * hidden on its own.
     */
    public final ImageView thumbnail, freeTicketBadge, freeTicket12hBadge, reopenIcon, newIcon;
    public final TextView rank, title, author, tags;

    private ItemRankingBinding(RelativeLayout root) {
        this.root = root;
        thumbnail = root.findViewById(R.id.thumbnail);
        freeTicketBadge = root.findViewById(R.id.freeTicketBadge);
        freeTicket12hBadge = root.findViewById(R.id.freeTicket12hBadge);
        reopenIcon = root.findViewById(R.id.reopenIcon);
        newIcon = root.findViewById(R.id.newIcon);
        rank = root.findViewById(R.id.rank);
        title = root.findViewById(R.id.title);
        author = root.findViewById(R.id.author);
        tags = root.findViewById(R.id.tags);
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ItemRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // If attach is true the inflater returns parent, so the cast applies to parent and not to
        // the new row.
        return new ItemRankingBinding((RelativeLayout) inflater.inflate(R.layout.item_ranking, parent, attach));
    }

    public static ItemRankingBinding bind(View view) {
        // Nothing is inflated here, and view must itself be the row's RelativeLayout.
        return new ItemRankingBinding((RelativeLayout) view);
    }
}
