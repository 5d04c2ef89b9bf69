/*
 * Binds a SectionFragment's grid and no-data views from the source into the target's fields.
 * unbind sets both to null and throws if called a second time.
 */
package com.solsaza.zzamtoon_n.view.common;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class SectionFragment_ViewBinding<T extends SectionFragment> implements Unbinder {
  protected T target;

  public SectionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not of the expected type.
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mTxtNoData = null;

    this.target = null;
  }
}
