/*
 * Points DynamicTabRow's mRow at the dynamic_tab_row view found in source, and clears it in
 * unbind. The constructor fails when that view is missing or is not a LinearLayout. Calling unbind
 * a second time throws.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.solsaza.zzamtoon_n.R;

public class DynamicTabRow_ViewBinding<T extends DynamicTabRow> implements Unbinder {
  protected T target;


  public DynamicTabRow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRow = finder.findRequiredViewAsType(source, R.id.dynamic_tab_row, "field 'mRow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRow = null;

    this.target = null;
  }
}
