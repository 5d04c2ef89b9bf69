/*
 * Fills the seven view fields of a header holder (image, update and date marks, title, genre,
 * writer, description) from its views by id. Every lookup is required and type checked, so a
 * missing or wrongly typed view fails binding. unbind nulls each field and then the target, and a
 * repeated unbind throws.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class GridLayoutAdapter$HeaderHolder_ViewBinding<T extends GridLayoutAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  /**
   * The lookups run in declaration order, and the first one that fails stops binding, so the
   * fields after it stay unset.
   */
  public GridLayoutAdapter$HeaderHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mImgHeaderThumb = finder.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeaderThumb'", ImageView.class);
    target.mUpMark = finder.findRequiredViewAsType(source, R.id.txt_header_up, "field 'mUpMark'", TextView.class);
    target.mDateMark = finder.findRequiredViewAsType(source, R.id.txt_header_date, "field 'mDateMark'", TextView.class);
    target.mTxtHeaderTitle = finder.findRequiredViewAsType(source, R.id.txt_header_title, "field 'mTxtHeaderTitle'", TextView.class);
    target.mTxtHeaderGenre = finder.findRequiredViewAsType(source, R.id.txt_header_genre, "field 'mTxtHeaderGenre'", TextView.class);
    target.mTxtHeaderWriter = finder.findRequiredViewAsType(source, R.id.txt_header_writer, "field 'mTxtHeaderWriter'", TextView.class);
    target.mTxtHeaderDesc = finder.findRequiredViewAsType(source, R.id.txt_header_desc, "field 'mTxtHeaderDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because this.target is set to null only at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field keeps the holder from holding on to views of a recycled layout.
    target.mImgHeaderThumb = null;
    target.mUpMark = null;
    target.mDateMark = null;
    target.mTxtHeaderTitle = null;
    target.mTxtHeaderGenre = null;
    target.mTxtHeaderWriter = null;
    target.mTxtHeaderDesc = null;

    this.target = null;
  }
}
