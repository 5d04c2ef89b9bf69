/*
 * Inflates one ranking_page and keeps its root frame and the list inside it; the list is found
 * once by id in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solsaza.zzamtoon_n.R;

/** One page of the home ranking loop (layout ranking_page): its list. */
public final class RankingPageBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    private RankingPageBinding(FrameLayout root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static RankingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // If attach is true the inflater returns parent, so parent itself must then be a
        // FrameLayout for the cast to succeed.
        return new RankingPageBinding((FrameLayout) inflater.inflate(R.layout.ranking_page, parent, attach));
    }
}
