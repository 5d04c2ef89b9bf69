/*
 * Binds FreeFragment's pager and tab-button array from a source view and routes clicks on both tab
 * buttons to onClickTab; unbind undoes all of it. The two button views are kept in fields so that
 * unbind can remove their listeners later.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.solsaza.zzamtoon_n.R;

public class FreeFragment_ViewBinding<T extends FreeFragment> implements Unbinder {
  protected T target;

  private View view2131558663;

  private View view2131558664;

  public FreeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view2131558663 = finder.findRequiredView(source, R.id.btn_tab_weekly, "method 'onClickTab'");
    // The listener passes the clicked view on, so onClickTab can tell the two tabs apart by their
    // ids.
    view2131558663.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view2131558664 = finder.findRequiredView(source, R.id.btn_tab_finish, "method 'onClickTab'");
    view2131558664.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    // The array order follows the id order, weekly then finish, which lets setTabSelected match
    // index 0 and index 1 to the pager pages.
    target.mBtnTabs = Utils.arrayOf(
        finder.findRequiredViewAsType(source, R.id.btn_tab_weekly, "field 'mBtnTabs'", TextView.class), 
        finder.findRequiredViewAsType(source, R.id.btn_tab_finish, "field 'mBtnTabs'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mBtnTabs = null;

    // Removing the listeners drops their references to target before the view fields are nulled.
    view2131558663.setOnClickListener(null);
    view2131558663 = null;
    view2131558664.setOnClickListener(null);
    view2131558664 = null;

    this.target = null;
  }
}
