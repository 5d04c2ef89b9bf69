/*
 * Wraps one inflated webtoon_item row so adapters can read its child views as fields instead of
 * searching the view tree on every bind. bind casts the given view to RelativeLayout, and the
 * private constructor looks up each child by id once. All fields are final and set only there; an
 * id missing from the layout leaves its field null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.R;

/** One title of a ranking list (layout webtoon_item). */
public final class WebtoonItemBinding {
    public final RelativeLayout root;
    public final ImageView imgThumbnail, imgAgeGrade, imgFree, imgFree12, icRead, ivIsFinish, ivIsNew;
    public final TextView tvRank, tvTitle, tvGenre, tvUpdateEpisode, tvAuthor;

    private WebtoonItemBinding(RelativeLayout root) {
        this.root = root;
        imgThumbnail = root.findViewById(R.id.imgThumbnail);
        imgAgeGrade = root.findViewById(R.id.imgAgeGrade);
        imgFree = root.findViewById(R.id.imgFree);
        imgFree12 = root.findViewById(R.id.imgFree12);
        icRead = root.findViewById(R.id.icRead);
        ivIsFinish = root.findViewById(R.id.ivIsFinish);
        ivIsNew = root.findViewById(R.id.ivIsNew);
        tvRank = root.findViewById(R.id.tvRank);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvGenre = root.findViewById(R.id.tvGenre);
        tvUpdateEpisode = root.findViewById(R.id.tvUpdateEpisode);
        tvAuthor = root.findViewById(R.id.tvAuthor);
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The view must be the row's RelativeLayout root; any other view type makes the cast throw
     * ClassCastException.
     */
    public static WebtoonItemBinding bind(View view) {
        return new WebtoonItemBinding((RelativeLayout) view);
    }
}
