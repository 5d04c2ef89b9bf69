/*
 * Wires MainActivity to its layout: it looks up the content frame, toolbar, bottom tab, drawer,
 * navigation panel, user header and login views, and assigns each to the matching field. Nine
 * NavItem entries in the panel all send clicks to onSelectedNavItem with the tapped view, while
 * the test layout sends its clicks to onClickTest. Every listener goes through
 * DebouncingOnClickListener, which drops a click that comes before it has re-enabled itself.
 * unbind clears all fields and listeners and throws if called again, so a binding is single use.
 */
package com.solsaza.zzamtoon_n.external.main;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.NavItem;
import com.solsaza.zzamtoon_n.view.main.MainBottomTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here as well as in the target's field, so unbind can still remove
   * its listener after the target's fields are nulled.
   */
  private View viewNavCharge;
  private View viewNavFreeCharge;
  private View viewNavAddCoupon;
  private View viewNavMyLib;
  private View viewNavFav;
  private View viewNavCoinHistory;
  private View viewNavLogout;
  private View viewNavSetting;
  private View viewNavHelp;
  private View viewLayoutTest;

  /**
   * A missing id, or a view of another type, makes the finder throw before the constructor
   * returns; fields assigned before that point stay set.
   */
  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLayoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", FrameLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutBottomTab = finder.findRequiredViewAsType(source, R.id.layout_bottom_tab, "field 'mLayoutBottomTab'", MainBottomTabLayout.class);
    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.layout_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    // The panel is read as a LinearLayout here, while MainActivity_Real_ViewBinding reads the same
    // id as a NavigationView, so each activity's layout must supply the matching type.
    target.mNavigation = finder.findRequiredViewAsType(source, R.id.layout_navigation, "field 'mNavigation'", LinearLayout.class);
    // One local is reused for every lookup that needs both a field and a listener.
    View view;
    // The description names both the field and the handler, so an error for a missing view says
    // which binding needs it.
    view = finder.findRequiredView(source, R.id.nav_charge, "field 'mNavPurchase' and method 'onSelectedNavItem'");
    // castView checks that the found view is a NavItem before assigning it.
    target.mNavPurchase = finder.castView(view, R.id.nav_charge, "field 'mNavPurchase'", NavItem.class);
    viewNavCharge = view;
    // The anonymous listener captures target, which the language requires to be final;
    // onSelectedNavItem gets the clicked view and must tell the nine items apart from it, for
    // example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // Same pattern as nav_charge: field, stored view, shared handler.
    view = finder.findRequiredView(source, R.id.nav_free_charge, "field 'mNavChargeFree' and method 'onSelectedNavItem'");
    target.mNavChargeFree = finder.castView(view, R.id.nav_free_charge, "field 'mNavChargeFree'", NavItem.class);
    viewNavFreeCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // Coupon entry, again routed to onSelectedNavItem.
    view = finder.findRequiredView(source, R.id.nav_add_coupon, "field 'mNavSetCoupon' and method 'onSelectedNavItem'");
    target.mNavSetCoupon = finder.castView(view, R.id.nav_add_coupon, "field 'mNavSetCoupon'", NavItem.class);
    viewNavAddCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // Library entry, same shared handler.
    view = finder.findRequiredView(source, R.id.nav_mylib, "field 'mNavMyLib' and method 'onSelectedNavItem'");
    target.mNavMyLib = finder.castView(view, R.id.nav_mylib, "field 'mNavMyLib'", NavItem.class);
    viewNavMyLib = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // Favourites entry, same shared handler.
    view = finder.findRequiredView(source, R.id.nav_fav, "field 'mNavFav' and method 'onSelectedNavItem'");
    target.mNavFav = finder.castView(view, R.id.nav_fav, "field 'mNavFav'", NavItem.class);
    viewNavFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // Coin history entry, same shared handler.
    view = finder.findRequiredView(source, R.id.nav_coin_history, "field 'mNavCoinHistory' and method 'onSelectedNavItem'");
    target.mNavCoinHistory = finder.castView(view, R.id.nav_coin_history, "field 'mNavCoinHistory'", NavItem.class);
    viewNavCoinHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // Logout also goes through onSelectedNavItem, so that handler must recognise this view too.
    view = finder.findRequiredView(source, R.id.nav_logout, "field 'mNavLogout' and method 'onSelectedNavItem'");
    target.mNavLogout = finder.castView(view, R.id.nav_logout, "field 'mNavLogout'", NavItem.class);
    viewNavLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // Setting entry, same shared handler.
    view = finder.findRequiredView(source, R.id.nav_setting, "field 'mNavSetting' and method 'onSelectedNavItem'");
    target.mNavSetting = finder.castView(view, R.id.nav_setting, "field 'mNavSetting'", NavItem.class);
    viewNavSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // Help entry is the last of the nine nav items.
    view = finder.findRequiredView(source, R.id.nav_help, "field 'mNavHelp' and method 'onSelectedNavItem'");
    target.mNavHelp = finder.castView(view, R.id.nav_help, "field 'mNavHelp'", NavItem.class);
    viewNavHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectedNavItem(v);
      }
    });
    // The header views from here to btn_join only get fields; no click handling is attached to any
    // of them, including the login and join buttons.
    target.mLayoutUser = finder.findRequiredViewAsType(source, R.id.layout_user, "field 'mLayoutUser'", RelativeLayout.class);
    target.mImgUserLastToon = finder.findRequiredViewAsType(source, R.id.img_user_last_toon, "field 'mImgUserLastToon'", ImageView.class);
    target.mLastToonTitle = finder.findRequiredViewAsType(source, R.id.txt_last_toon_title, "field 'mLastToonTitle'", TextView.class);
    target.mUserCoin = finder.findRequiredViewAsType(source, R.id.str_coin, "field 'mUserCoin'", TextView.class);
    target.mUserId = finder.findRequiredViewAsType(source, R.id.txt_user_id, "field 'mUserId'", TextView.class);
    target.mLayoutJoin = finder.findRequiredViewAsType(source, R.id.layout_join, "field 'mLayoutJoin'", LinearLayout.class);
    target.mBtnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mBtnJoin = finder.findRequiredViewAsType(source, R.id.btn_join, "field 'mBtnJoin'", Button.class);
    // The test layout follows the nav pattern but calls onClickTest instead.
    view = finder.findRequiredView(source, R.id.layout_test, "field 'mLayoutTest' and method 'onClickTest'");
    target.mLayoutTest = finder.castView(view, R.id.layout_test, "field 'mLayoutTest'", RelativeLayout.class);
    viewLayoutTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTest(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target becomes null at the end of unbind, so a repeat call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these drops the target's references to its views; the listeners are removed below
    // through the copies this binding kept.
    target.mLayoutContent = null;
    target.mToolbar = null;
    target.mLayoutBottomTab = null;
    target.mDrawerLayout = null;
    target.mNavigation = null;
    target.mNavPurchase = null;
    target.mNavChargeFree = null;
    target.mNavSetCoupon = null;
    target.mNavMyLib = null;
    target.mNavFav = null;
    target.mNavCoinHistory = null;
    target.mNavLogout = null;
    target.mNavSetting = null;
    target.mNavHelp = null;
    target.mLayoutUser = null;
    target.mImgUserLastToon = null;
    target.mLastToonTitle = null;
    target.mUserCoin = null;
    target.mUserId = null;
    target.mLayoutJoin = null;
    target.mBtnLogin = null;
    target.mBtnJoin = null;
    target.mLayoutTest = null;

    // Each view holds a listener that captured target, so removing them releases that reference
    // from the views.
    viewNavCharge.setOnClickListener(null);
    viewNavCharge = null;
    viewNavFreeCharge.setOnClickListener(null);
    viewNavFreeCharge = null;
    viewNavAddCoupon.setOnClickListener(null);
    viewNavAddCoupon = null;
    viewNavMyLib.setOnClickListener(null);
    viewNavMyLib = null;
    viewNavFav.setOnClickListener(null);
    viewNavFav = null;
    viewNavCoinHistory.setOnClickListener(null);
    viewNavCoinHistory = null;
    viewNavLogout.setOnClickListener(null);
    viewNavLogout = null;
    viewNavSetting.setOnClickListener(null);
    viewNavSetting = null;
    viewNavHelp.setOnClickListener(null);
    viewNavHelp = null;
    viewLayoutTest.setOnClickListener(null);
    viewLayoutTest = null;

    // Clearing target last marks the binding as used up.
    this.target = null;
  }
}
