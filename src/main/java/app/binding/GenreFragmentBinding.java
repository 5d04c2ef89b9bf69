/*
 * Inflates genre_fragment for one ranking page and caches its age radio group, genre chip group,
 * status text, list and top banner. All lookups happen once in the private constructor. inflate is
 * the only way to build the binding, and it casts whatever the inflater returns to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.BannerScaleImageView;

/** One ranking page (layout genre_fragment): age filter or genre chips, status text, the list. */
public final class GenreFragmentBinding {
    public final LinearLayout root;
    public final RadioGroup ageGroup;
    /**
     * There are five age buttons in one radio group, matching the rb_rank_age_* ids: all ages,
     * then 20 to 50.
     */
    public final RadioButton rbRankAgeAll, rbRankAge20, rbRankAge30, rbRankAge40, rbRankAge50;
    public final ChipGroup genreChipGroup;
    public final TextView statusText;
    public final RecyclerView recyclerView;
    public final BannerScaleImageView ivTopBanner;

    /**
     * The ids mix camel case, such as ageGroup, with snake case, such as rb_rank_age_all, exactly
     * as the layout names them.
     */
    private GenreFragmentBinding(LinearLayout root) {
        this.root = root;
        ageGroup = root.findViewById(R.id.ageGroup);
        rbRankAgeAll = root.findViewById(R.id.rb_rank_age_all);
        rbRankAge20 = root.findViewById(R.id.rb_rank_age_20);
        rbRankAge30 = root.findViewById(R.id.rb_rank_age_30);
        rbRankAge40 = root.findViewById(R.id.rb_rank_age_40);
        rbRankAge50 = root.findViewById(R.id.rb_rank_age_50);
        genreChipGroup = root.findViewById(R.id.genreChipGroup);
        statusText = root.findViewById(R.id.statusText);
        recyclerView = root.findViewById(R.id.recyclerView);
        ivTopBanner = root.findViewById(R.id.ivTopBanner);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static GenreFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // If attach is true the inflater returns parent rather than the new page. The cast then
        // applies to parent, and the lookups search parent's tree.
        return new GenreFragmentBinding((LinearLayout) inflater.inflate(R.layout.genre_fragment, parent, attach));
    }
}
