/*
 * Binds FavoriteRecyclerviewFragment's empty-state text, list, delete bar and selected count, and
 * wires the bar's two buttons: delete calls requestDelete and cancel calls initMode. Each required
 * view must exist with the stated type, or the constructor fails. The quoted descriptions name the
 * field or method in that error. unbind clears every field and both listeners so that no view
 * keeps the fragment alive, and it works only once.
 */
package com.solsaza.zzamtoon_n.view.favorite;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class FavoriteRecyclerviewFragment_ViewBinding<T extends FavoriteRecyclerviewFragment> implements Unbinder {
  protected T target;

  private View btnDeleteView;

  private View btnCancelView;

  public FavoriteRecyclerviewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
    target.mRecyclerViewMylib = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerViewMylib'", RecyclerView.class);
    target.mLayoutDeleteBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom_delete, "field 'mLayoutDeleteBottom'", LinearLayout.class);
    target.mSelectedCount = finder.findRequiredViewAsType(source, R.id.txt_count_selected, "field 'mSelectedCount'", TextView.class);
    // btn_delete is both a field and a click target, so it is looked up once and then cast to
    // Button for the field.
    View view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'requestDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'initMode'");
    btnCancelView = view;
    // Both listeners are debouncing ones, so a fast double tap runs requestDelete or initMode only
    // once.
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
