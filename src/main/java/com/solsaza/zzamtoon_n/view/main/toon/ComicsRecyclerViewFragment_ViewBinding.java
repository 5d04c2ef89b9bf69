/*
 * Points ComicsRecyclerViewFragment's list and empty-state text at the recyclerview and
 * txt_no_data views found in source, and clears both in unbind. The constructor fails when either
 * view is missing or has another type. unbind may run only once; a second call throws.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.solsaza.zzamtoon_n.R;

public class ComicsRecyclerViewFragment_ViewBinding<T extends ComicsRecyclerViewFragment> implements Unbinder {
  protected T target;


  public ComicsRecyclerViewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTxtNoData = null;

    this.target = null;
  }
}
