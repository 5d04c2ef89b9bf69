/*
 * Fills BannerHolder's banner field from the source when constructed and clears it in unbind. The
 * binding keeps its target until unbind drops it, so a second unbind throws.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.InfiniteBanner;

public class FreeChildFragment$BannerHolder_ViewBinding<T extends FreeChildFragment.BannerHolder> implements Unbinder {
  protected T target;

  public FreeChildFragment$BannerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if the id is absent from source or the view is not an InfiniteBanner; the
    // quoted text names the field in that error.
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.infinite_banner, "field 'mViewpager'", InfiniteBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;

    this.target = null;
  }
}
