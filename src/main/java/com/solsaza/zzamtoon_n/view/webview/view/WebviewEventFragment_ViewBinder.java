/*
 * ButterKnife calls bind to get the binding for a WebviewEventFragment. bind only builds a
 * WebviewEventFragment_ViewBinding, which looks up the fragment's views and clears them again on
 * unbind.
 */
package com.solsaza.zzamtoon_n.view.webview.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife a binding for WebviewEventFragment.
 */
public final class WebviewEventFragment_ViewBinder implements ViewBinder<WebviewEventFragment> {
  @Override
  public Unbinder bind(Finder finder, WebviewEventFragment target, Object source) {
    return new WebviewEventFragment_ViewBinding<>(target, finder, source);
  }
}
