/*
 * Connects a MyLibRecyclerviewFragment to its layout. The constructor looks up five required
 * views, stores them in the fragment's fields, and wires the delete and cancel buttons to
 * requestDelete and initMode. The two button views are kept in this object so unbind can detach
 * their listeners. unbind then nulls every field the constructor set, and it works only once.
 */
package com.solsaza.zzamtoon_n.view.mylib;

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

  private View btnDeleteView;

  private View btnCancelView;

  public MyLibRecyclerviewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
    target.mRecyclerViewMylib = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewMylib'", RecyclerView.class);
    target.mLayoutDeleteBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom_delete, "field 'mLayoutDeleteBottom'", LinearLayout.class);
    target.mSelectedCount = finder.findRequiredViewAsType(source, R.id.txt_count_selected, "field 'mSelectedCount'", TextView.class);
    // The delete button is both a field and a click target, so it is found once as a plain View
    // and then cast, and the uncast reference is kept for unbind.
    View view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'requestDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    btnDeleteView = view;
    // DebouncingOnClickListener drops taps that follow too quickly after the previous one, so a
    // fast double tap does not run requestDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'initMode'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initMode();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtNoData = null;
    target.mRecyclerViewMylib = null;
    target.mLayoutDeleteBottom = null;
    target.mSelectedCount = null;
    target.mBtnDelete = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
