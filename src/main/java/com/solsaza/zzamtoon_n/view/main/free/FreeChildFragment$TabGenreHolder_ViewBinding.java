/*
 * Binds TabGenreHolder's tab container from the source when constructed and clears it in unbind. A
 * second unbind finds no target and throws.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.DynamicTabLayout;

public class FreeChildFragment$TabGenreHolder_ViewBinding<T extends FreeChildFragment.TabGenreHolder> implements Unbinder {
  protected T target;

  public FreeChildFragment$TabGenreHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The container must be a DynamicTabLayout; TabGenreHolder adds its genre tab rows to this
    // view.
    target.mDynamicTab = finder.findRequiredViewAsType(source, R.id.layout_dynamic_tab, "field 'mDynamicTab'", DynamicTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDynamicTab = null;

    this.target = null;
  }
}
