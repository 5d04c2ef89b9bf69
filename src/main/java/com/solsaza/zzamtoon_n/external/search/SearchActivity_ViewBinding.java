/*
 * Binds the search screen's toolbar, scroll container, three recycler lists and two no-result
 * labels from a view source into the target activity's fields, and clears them again on unbind.
 * All lookups happen at once in the constructor. Each binding can be unbound only once: a second
 * call finds the target already cleared and throws.
 */
package com.solsaza.zzamtoon_n.external.search;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a missing id or a view of another type makes construction fail;
   * the quoted field text is what the Finder reports in that case.
   */
  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mRecyclerViewWebtoon = finder.findRequiredViewAsType(source, R.id.recyclerview_webtoon, "field 'mRecyclerViewWebtoon'", RecyclerView.class);
    target.mRecyclerViewComics = finder.findRequiredViewAsType(source, R.id.recyclerview_comics, "field 'mRecyclerViewComics'", RecyclerView.class);
    target.mRecyclerViewRecommended = finder.findRequiredViewAsType(source, R.id.recyclerview_recommended, "field 'mRecyclerViewRecommended'", RecyclerView.class);
    target.mTxtNoResultWebtoon = finder.findRequiredViewAsType(source, R.id.txt_no_result_webtoon, "field 'mTxtNoResultWebtoon'", TextView.class);
    target.mTxtNoResultComics = finder.findRequiredViewAsType(source, R.id.txt_no_result_comics, "field 'mTxtNoResultComics'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of nulling fields that may since have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mScrollview = null;
    target.mRecyclerViewWebtoon = null;
    target.mRecyclerViewComics = null;
    target.mRecyclerViewRecommended = null;
    target.mTxtNoResultWebtoon = null;
    target.mTxtNoResultComics = null;

    // Clearing the target is what arms the guard above for any later call.
    this.target = null;
  }
}
