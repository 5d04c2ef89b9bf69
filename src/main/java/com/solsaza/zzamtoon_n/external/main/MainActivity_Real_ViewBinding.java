/*
 * Assigns MainActivity_Real's content frame, toolbar, bottom tab, navigation view and drawer from
 * the inflated source, and nulls them again in unbind. Unlike MainActivity_ViewBinding it attaches
 * no click listeners, so unbind only clears fields. Each lookup throws if its id is missing or the
 * view found has another type.
 */
package com.solsaza.zzamtoon_n.external.main;

import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.main.MainBottomTabLayout;

public class MainActivity_Real_ViewBinding<T extends MainActivity_Real> implements Unbinder {
  protected T target;

  public MainActivity_Real_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", FrameLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutBottomTab = finder.findRequiredViewAsType(source, R.id.layout_bottom_tab, "field 'mLayoutBottomTab'", MainBottomTabLayout.class);
    // layout_navigation is read as a NavigationView here, so this activity's layout must use that
    // type under that id.
    target.mNavigation = finder.findRequiredViewAsType(source, R.id.layout_navigation, "field 'mNavigation'", NavigationView.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.layout_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling target at the end makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutContent = null;
    target.mToolbar = null;
    target.mLayoutBottomTab = null;
    target.mNavigation = null;
    target.mDrawerLayout = null;

    this.target = null;
  }
}
