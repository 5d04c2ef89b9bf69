/*
 * Fills the fragment's RecyclerView and no-data TextView from the inflated view by id, and clears
 * them again on unbind. findRequiredViewAsType throws when an id is missing or the view has
 * another type.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class RankingRecyclerViewFragment_ViewBinding<T extends RankingRecyclerViewFragment> implements Unbinder {
  protected T target;

  public RankingRecyclerViewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTxtNoData = null;

    this.target = null;
  }
}
