/*
 * Hands ButterKnife a factory for MyLibraryFragment: each bind call builds a new binding over the
 * source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.mylib;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLibraryFragment_ViewBinder implements ViewBinder<MyLibraryFragment> {
  @Override
  public Unbinder bind(Finder finder, MyLibraryFragment target, Object source) {
    return new MyLibraryFragment_ViewBinding<>(target, finder, source);
  }
}
