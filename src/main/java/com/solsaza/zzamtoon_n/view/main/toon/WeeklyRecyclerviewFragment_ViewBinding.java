/*
 * Binds the weekly list fragment's recycler view and no-data label by looking up their resource
 * ids in the given source, and clears both fields on unbind so the fragment stops holding its
 * views.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class WeeklyRecyclerviewFragment_ViewBinding<T extends WeeklyRecyclerviewFragment> implements Unbinder {
  protected T target;

  public WeeklyRecyclerviewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTxtNoData = null;

    this.target = null;
  }
}
