/*
 * Connects a HomeHorizontalRecyclerView to the title, more link, description and thumbnail list
 * inside its inflated layout, and routes more-link taps to onClickMore. unbind clears those fields
 * and the tap handler, and may run only once.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class HomeHorizontalRecyclerView_ViewBinding<T extends HomeHorizontalRecyclerView> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can detach the click listener after target.mTxtMore has been set to
   * null.
   */
  private View txtMoreView;

  public HomeHorizontalRecyclerView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The more view is fetched once as a plain View, then cast to TextView for the field. A view
    // of another type fails the cast check instead of binding.
    View view = finder.findRequiredView(source, R.id.txt_more, "field 'mTxtMore' and method 'onClickMore'");
    target.mTxtMore = finder.castView(view, R.id.txt_more, "field 'mTxtMore'", TextView.class);
    txtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    target.mTxtDesc = finder.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
    target.mRecyclerviewThumbs = finder.findRequiredViewAsType(source, R.id.recyclerview_thumbs, "field 'mRecyclerviewThumbs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mTxtMore = null;
    target.mTxtDesc = null;
    target.mRecyclerviewThumbs = null;

    txtMoreView.setOnClickListener(null);
    txtMoreView = null;

    this.target = null;
  }
}
