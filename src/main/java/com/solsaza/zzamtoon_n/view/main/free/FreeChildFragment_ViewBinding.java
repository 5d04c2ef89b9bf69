/*
 * Fills FreeChildFragment's recycler view and floating banner fields from a source view, and
 * clears them on unbind so the fragment stops holding those views.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;

public class FreeChildFragment_ViewBinding<T extends FreeChildFragment> implements Unbinder {
  protected T target;

  public FreeChildFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview_free, "field 'mRecyclerview'", RecyclerView.class);
    target.mFloating = finder.findRequiredViewAsType(source, R.id.layout_floating, "field 'mFloating'", FloatingBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;
    target.mFloating = null;

    this.target = null;
  }
}
