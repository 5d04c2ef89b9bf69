/*
 * Binds MiniBannerHolder's image view from the source when constructed and clears it in unbind. A
 * second unbind finds no target and throws.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

public class FreeChildFragment$MiniBannerHolder_ViewBinding<T extends FreeChildFragment.MiniBannerHolder> implements Unbinder {
  protected T target;

  public FreeChildFragment$MiniBannerHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view under mini_banner must be a ScaleImageView, or the lookup throws.
    target.mImgMiniBanner = finder.findRequiredViewAsType(source, R.id.mini_banner, "field 'mImgMiniBanner'", ScaleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgMiniBanner = null;

    this.target = null;
  }
}
