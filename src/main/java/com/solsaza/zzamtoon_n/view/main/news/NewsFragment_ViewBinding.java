/*
 * Binds NewsFragment's RecyclerView and no-data text through a ButterKnife Finder and clears both
 * on unbind. There are no listeners to detach. After unbind nulls target, a second call throws
 * IllegalStateException.
 */
package com.solsaza.zzamtoon_n.view.main.news;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids are required, so a layout missing either one fails at bind time.
    target.mRecyclerviewNews = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerviewNews'", RecyclerView.class);
    target.mTxtNoData = finder.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerviewNews = null;
    target.mTxtNoData = null;

    this.target = null;
  }
}
