/*
 * ButterKnife's ViewBinder entry point for MyLibraryFragment; bind returns a
 * MyLibraryFragment_ViewBinding that binds the views at once and acts as their Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.mylib;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLibraryFragment_ViewBinder implements ViewBinder<MyLibraryFragment> {
  @Override
  public Unbinder bind(Finder finder, MyLibraryFragment target, Object source) {
    return new MyLibraryFragment_ViewBinding<>(target, finder, source);
  }
}
