/*
 * Fills a horizontal-list row holder's thumbnail, title, writer and genre fields from the row view
 * passed as source, and clears them on unbind.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class HomeHorizontalRecyclerView$HorizontalRecyclerViewHolder_ViewBinding<T extends HomeHorizontalRecyclerView.HorizontalRecyclerViewHolder> implements Unbinder {
  protected T target;

  /**
   * The ids are looked up inside the row view only, so txt_title here is the row's title even
   * though the enclosing list view binds its own txt_title in a different layout.
   */
  public HomeHorizontalRecyclerView$HorizontalRecyclerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mImgToonThumb = finder.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgToonThumb'", ImageView.class);
    target.mTxtToonTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtToonTitle'", TextView.class);
    target.mTxtToonWriter = finder.findRequiredViewAsType(source, R.id.txt_writer, "field 'mTxtToonWriter'", TextView.class);
    target.mTxtToonGenre = finder.findRequiredViewAsType(source, R.id.txt_genre, "field 'mTxtToonGenre'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgToonThumb = null;
    target.mTxtToonTitle = null;
    target.mTxtToonWriter = null;
    target.mTxtToonGenre = null;

    this.target = null;
  }
}
