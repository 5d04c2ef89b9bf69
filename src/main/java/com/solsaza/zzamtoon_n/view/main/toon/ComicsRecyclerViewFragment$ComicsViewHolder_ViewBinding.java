/*
 * Binds the six row views of a comics grid cell into a ComicsViewHolder's fields, and clears them
 * again on unbind. The constructor looks up each view by id in the source view and assigns it
 * straight to the holder. The binding keeps the holder as its target so unbind can null those same
 * fields later.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.ScaleImageView;

public class ComicsRecyclerViewFragment$ComicsViewHolder_ViewBinding<T extends ComicsRecyclerViewFragment.ComicsViewHolder> implements Unbinder {
  protected T target;

  public ComicsRecyclerViewFragment$ComicsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the source or the
    // view has a different type, and the quoted field name appears in that error message.
    target.mLayoutRoot = finder.findRequiredViewAsType(source, R.id.layout_img_thumb, "field 'mLayoutRoot'", RelativeLayout.class);
    target.mImgComicsThumb = finder.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgComicsThumb'", ScaleImageView.class);
    target.mTxtUpdate = finder.findRequiredViewAsType(source, R.id.txt_banner_update, "field 'mTxtUpdate'", TextView.class);
    target.mTxtComicsTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtComicsTitle'", TextView.class);
    target.mTxtComicsWriter = finder.findRequiredViewAsType(source, R.id.txt_writer, "field 'mTxtComicsWriter'", TextView.class);
    target.mTxtComicsGenre = finder.findRequiredViewAsType(source, R.id.txt_genre, "field 'mTxtComicsGenre'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutRoot = null;
    target.mImgComicsThumb = null;
    target.mTxtUpdate = null;
    target.mTxtComicsTitle = null;
    target.mTxtComicsWriter = null;
    target.mTxtComicsGenre = null;

    // Dropping the target reference releases the holder and marks this binding as used up.
    this.target = null;
  }
}
