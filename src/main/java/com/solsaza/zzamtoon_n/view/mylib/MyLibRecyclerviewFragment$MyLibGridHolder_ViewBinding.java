/*
 * Fills the seven view fields of a library grid cell holder from the cell's layout, and empties
 * them again on unbind. The constructor does every lookup at once through findRequiredViewAsType
 * and passes a field description that identifies the field if a view is missing or has the wrong
 * type. Unbind nulls each field and then its own target.
 */
package com.solsaza.zzamtoon_n.view.mylib;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class MyLibRecyclerviewFragment$MyLibGridHolder_ViewBinding<T extends MyLibRecyclerviewFragment.MyLibGridHolder> implements Unbinder {
  protected T target;

  public MyLibRecyclerviewFragment$MyLibGridHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mHolderRoot = finder.findRequiredViewAsType(source, R.id.layout_root_holder, "field 'mHolderRoot'", LinearLayout.class);
    target.mImgThumb = finder.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTxtUpdateBanner = finder.findRequiredViewAsType(source, R.id.txt_banner_update, "field 'mTxtUpdateBanner'", TextView.class);
    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtGenre = finder.findRequiredViewAsType(source, R.id.txt_genre, "field 'mTxtGenre'", TextView.class);
    target.mEditLayout = finder.findRequiredViewAsType(source, R.id.layout_edit, "field 'mEditLayout'", RelativeLayout.class);
    // The edit checkbox is an ImageView, not a CheckBox; its checked look comes from the selected
    // state that the holder sets.
    target.mCheckbox = finder.findRequiredViewAsType(source, R.id.checkbox_edit, "field 'mCheckbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHolderRoot = null;
    target.mImgThumb = null;
    target.mTxtUpdateBanner = null;
    target.mTxtTitle = null;
    target.mTxtGenre = null;
    target.mEditLayout = null;
    target.mCheckbox = null;

    // Dropping target makes a repeated unbind throw instead of touching the holder again.
    this.target = null;
  }
}
