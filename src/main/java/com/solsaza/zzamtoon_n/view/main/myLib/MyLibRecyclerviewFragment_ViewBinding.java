/*
 * Binds a MyLibRecyclerviewFragment's list views through a ButterKnife Finder, wires its delete
 * and cancel buttons, and undoes all of it in unbind. The constructor writes four view fields plus
 * mBtnDelete onto the target. It also keeps both clicked views, so unbind can later detach their
 * listeners. unbind may run only once: it nulls target, and a second call then throws.
 */
package com.solsaza.zzamtoon_n.view.main.mylib;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class MyLibRecyclerviewFragment_ViewBinding<T extends MyLibRecyclerviewFragment> implements Unbinder {
  protected T target;

  private View view2131558719;

  private View view2131558648;

  @UiThread
  public MyLibRecyclerviewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
    target.mRecyclerViewMylib = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewMylib'", RecyclerView.class);
    target.mLayoutDeleteBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom_delete, "field 'mLayoutDeleteBottom'", LinearLayout.class);
    target.mSelectedCount = finder.findRequiredViewAsType(source, R.id.txt_count_selected, "field 'mSelectedCount'", TextView.class);
    // This one view backs both the mBtnDelete field and the requestDelete click handler, so the
    // description names both for the lookup's error message.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'requestDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    // Kept so unbind can remove the listener that is set just below.
    view2131558719 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that lands right after the
    // first, so a quick double tap calls requestDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestDelete();
      }
    });
    // The cancel button has no field on the target; it is looked up only to attach its click
    // handler, initMode.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'initMode'");
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of dereferencing
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtNoData = null;
    target.mRecyclerViewMylib = null;
    target.mLayoutDeleteBottom = null;
    target.mSelectedCount = null;
    target.mBtnDelete = null;

    // Each listener is removed before its reference is dropped, so the view stops holding the
    // anonymous listener, which captures the target.
    view2131558719.setOnClickListener(null);
    view2131558719 = null;
    view2131558648.setOnClickListener(null);
    view2131558648 = null;

    this.target = null;
  }
}
