/*
 * Hand-written view binding for the search screen: inflate builds the layout detached, and the
 * private constructor looks up every result section, empty-state text and recycler once into
 * public final fields. Callers show, hide and fill these fields directly; the binding holds no
 * logic or state beyond the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.search.layout.HorizontalRecyclerView;

/** View binding of layout activity_search (keyword / tag search with its result sections). */
public final class ActivitySearchBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final EditText editSearch;
    /**
     * btnSearch and the layout sections are typed as plain View, so any widget type in the XML
     * fits them without a cast failure.
     */
    public final View btnSearch;
    public final ViewGroup layoutTagContainer;
    public final ScrollView scrollview;
    public final TextView txtCntResult;
    public final View layoutNoResult;
    public final View layoutSearchResult;
    public final View layoutResultTag;
    public final View layoutResultKeyword;
    public final TextView txtNoResultTagSearch;
    public final View layoutRecyclerviewTagResult;
    public final RecyclerView recyclerviewTagResult;
    public final TextView txtResultWebtoon;
    public final View viewDividerWebtoon;
    public final TextView txtNoResultWebtoon;
    public final RecyclerView recyclerviewWebtoon;
    public final TextView txtResultTag;
    public final TextView txtNoResultTag;
    public final RecyclerView recyclerviewTag;
    public final View layoutRootComics;
    public final TextView txtResultComics;
    public final TextView txtNoResultComics;
    public final RecyclerView recyclerviewComics;
    public final View tagChipDivider;
    /**
     * These two come from the screen's own HorizontalRecyclerView type, so the matching layout
     * entries must be that class or the assignment throws ClassCastException.
     */
    public final HorizontalRecyclerView popularRecycler, newPopularRecycler;

    /**
     * Every field is resolved with findViewById against the given root; an id absent from the
     * layout leaves its field null, noticed only when the field is used.
     */
    private ActivitySearchBinding(View root) {
        // The layout's top element must be a LinearLayout for this cast to succeed.
        this.root = (LinearLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        editSearch = root.findViewById(R.id.edit_search);
        btnSearch = root.findViewById(R.id.btn_search);
        layoutTagContainer = root.findViewById(R.id.layout_tag_container);
        scrollview = root.findViewById(R.id.scrollview);
        txtCntResult = root.findViewById(R.id.txt_cnt_result);
        layoutNoResult = root.findViewById(R.id.layout_no_result);
        tagChipDivider = root.findViewById(R.id.tag_chip_divider);
        popularRecycler = root.findViewById(R.id.popular_recycler);
        newPopularRecycler = root.findViewById(R.id.new_popular_recycler);
        layoutSearchResult = root.findViewById(R.id.layout_search_result);
        layoutResultTag = root.findViewById(R.id.layout_result_tag);
        layoutResultKeyword = root.findViewById(R.id.layout_result_keyword);
        txtNoResultTagSearch = root.findViewById(R.id.txt_no_result_tag_search);
        layoutRecyclerviewTagResult = root.findViewById(R.id.layout_recyclerview_tag_result);
        recyclerviewTagResult = root.findViewById(R.id.recyclerview_tag_result);
        txtResultWebtoon = root.findViewById(R.id.txt_result_webtoon);
        viewDividerWebtoon = root.findViewById(R.id.view_divider_webtoon);
        txtNoResultWebtoon = root.findViewById(R.id.txt_no_result_webtoon);
        recyclerviewWebtoon = root.findViewById(R.id.recyclerview_webtoon);
        txtResultTag = root.findViewById(R.id.txt_result_tag);
        txtNoResultTag = root.findViewById(R.id.txt_no_result_tag);
        recyclerviewTag = root.findViewById(R.id.recyclerview_tag);
        layoutRootComics = root.findViewById(R.id.layout_root_comics);
        txtResultComics = root.findViewById(R.id.txt_result_comics);
        txtNoResultComics = root.findViewById(R.id.txt_no_result_comics);
        recyclerviewComics = root.findViewById(R.id.recyclerview_comics);
    }

    /**
     * Returns the root stored at construction; every field above lives inside this view tree.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the root's layout attributes have no parent to resolve against, and the
     * returned view is unattached until the caller adds it somewhere.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }
}
