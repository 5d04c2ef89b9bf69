/*
 * Points DynamicTabLayout's mLayoutRoot at the dynamic_tab_layout view found in source, and clears
 * it again in unbind. The constructor fails when that view is missing or is not a LinearLayout.
 * unbind may run only once; a second call throws.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.solsaza.zzamtoon_n.R;

public class DynamicTabLayout_ViewBinding<T extends DynamicTabLayout> implements Unbinder {
  protected T target;


  public DynamicTabLayout_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLayoutRoot = finder.findRequiredViewAsType(source, R.id.dynamic_tab_layout, "field 'mLayoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutRoot = null;

    this.target = null;
  }
}
