/*
 * Points HomeRankingFragment's mRecyclerview at the recyclerview_home_ranking_row view found in
 * source, and clears it in unbind. The constructor fails when that view is missing or is not a
 * RecyclerView. A second unbind throws.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.solsaza.zzamtoon_n.R;

public class HomeRankingFragment_ViewBinding<T extends HomeRankingFragment> implements Unbinder {
  protected T target;


  public HomeRankingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview_home_ranking_row, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;

    this.target = null;
  }
}
