/*
 * Looks up each of the grid holder's seven views by resource id in the given source and assigns
 * them to the holder's fields, cast to the expected widget type. The constructor does all the
 * binding at once, so every view must exist in the row layout. unbind reverses this by nulling the
 * same fields and then dropping the target, which makes a second unbind throw instead of
 * repeating.
 */
package com.solsaza.zzamtoon_n.view.favorite;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class FavoriteRecyclerviewFragment$FavoriteGridHolder_ViewBinding<T extends FavoriteRecyclerviewFragment.FavoriteGridHolder> implements Unbinder {
  protected T target;

  public FavoriteRecyclerviewFragment$FavoriteGridHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // The quoted field name is used only to describe the view in the error that
    // findRequiredViewAsType raises when the id is missing or the type does not match.
    target.mHolderRoot = finder.findRequiredViewAsType(source, R.id.layout_root_holder, "field 'mHolderRoot'", LinearLayout.class);
    target.mImgThumb = finder.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTxtUpdateBanner = finder.findRequiredViewAsType(source, R.id.txt_banner_update, "field 'mTxtUpdateBanner'", TextView.class);
    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtGenre = finder.findRequiredViewAsType(source, R.id.txt_genre, "field 'mTxtGenre'", TextView.class);
    target.mEditLayout = finder.findRequiredViewAsType(source, R.id.layout_edit, "field 'mEditLayout'", RelativeLayout.class);
    target.mCheckbox = finder.findRequiredViewAsType(source, R.id.checkbox_edit, "field 'mCheckbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHolderRoot = null;
    target.mImgThumb = null;
    target.mTxtUpdateBanner = null;
    target.mTxtTitle = null;
    target.mTxtGenre = null;
    target.mEditLayout = null;
    target.mCheckbox = null;

    this.target = null;
  }
}
