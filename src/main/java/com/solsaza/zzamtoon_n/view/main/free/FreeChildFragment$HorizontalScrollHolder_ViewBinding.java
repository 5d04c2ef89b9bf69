/*
 * Sets HorizontalScrollHolder's horizontal row view from the source at construction and clears it
 * in unbind. Once unbound the target is gone, so a second unbind throws.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.main.home.HomeHorizontalRecyclerView;

public class FreeChildFragment$HorizontalScrollHolder_ViewBinding<T extends FreeChildFragment.HorizontalScrollHolder> implements Unbinder {
  protected T target;

  public FreeChildFragment$HorizontalScrollHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view under layout_horizontal_scroll must be a HomeHorizontalRecyclerView, or the lookup
    // throws.
    target.mhorizontalScroll = finder.findRequiredViewAsType(source, R.id.layout_horizontal_scroll, "field 'mhorizontalScroll'", HomeHorizontalRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mhorizontalScroll = null;

    this.target = null;
  }
}
