/*
 * Assigns the grid's RecyclerView and no-data TextView from the source to the fragment's fields,
 * and sets both fields to null on unbind.
 */
package com.solsaza.zzamtoon_n.view.main.finish;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class FinishRecyclerViewFragment_ViewBinding<T extends FinishRecyclerViewFragment> implements Unbinder {
  protected T target;

  public FinishRecyclerViewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTxtNoData = null;

    this.target = null;
  }
}
