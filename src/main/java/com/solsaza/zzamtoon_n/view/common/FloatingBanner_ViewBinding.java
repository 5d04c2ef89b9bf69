/*
 * Fills a FloatingBanner's layout, image and close button fields by view id, and sends clicks on
 * the image to onClickBanner and clicks on the close button to onClose. Every lookup is required,
 * so a missing id fails binding at once. unbind reverses the work: it nulls the fields, removes
 * the listeners and drops the target, and a second unbind call throws.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class FloatingBanner_ViewBinding<T extends FloatingBanner> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's own
   * fields are already null.
   */
  private View viewImgFloating;

  private View viewBtnClose;

  public FloatingBanner_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLayoutFloating = finder.findRequiredViewAsType(source, R.id.layout_floating, "field 'mLayoutFloating'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click method, so the message names both in case the
    // view is missing.
    view = finder.findRequiredView(source, R.id.img_floating, "field 'mImgFloating' and method 'onClickBanner'");
    target.mImgFloating = finder.castView(view, R.id.img_floating, "field 'mImgFloating'", ImageView.class);
    viewImgFloating = view;
    // The debouncing listener drops a second click that arrives before its reset, so a quick
    // double tap reaches onClickBanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBanner();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClose'");
    target.mBtnClose = finder.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any later call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutFloating = null;
    target.mImgFloating = null;
    target.mBtnClose = null;

    // Listener removal comes after the fields are nulled but still relies on the saved view
    // references, which are nulled only afterwards.
    viewImgFloating.setOnClickListener(null);
    viewImgFloating = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;

    this.target = null;
  }
}
