/*
 * Connects a ComicsHeaderViewHolder to the views of its header layout and later lets go of them.
 * The constructor looks up nine view ids in source through the Finder and stores each cast result
 * in the matching holder field. unbind sets those fields back to null and forgets the target. The
 * object built here is the Unbinder, so unbind may be called at most once.
 */
package com.solsaza.zzamtoon_n.view.episode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class EpisodeAdapter$ComicsHeaderViewHolder_ViewBinding<T extends EpisodeAdapter.ComicsHeaderViewHolder> implements Unbinder {
  protected T target;

  public EpisodeAdapter$ComicsHeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has a
    // different type, so the header layout must contain all nine ids.
    target.mImgComicsThumb = finder.findRequiredViewAsType(source, R.id.img_comics, "field 'mImgComicsThumb'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mWriter = finder.findRequiredViewAsType(source, R.id.txt_writer, "field 'mWriter'", TextView.class);
    target.mGenre = finder.findRequiredViewAsType(source, R.id.txt_genre, "field 'mGenre'", TextView.class);
    target.mDesc = finder.findRequiredViewAsType(source, R.id.txt_desc, "field 'mDesc'", TextView.class);
    target.mBtnViewFirst = finder.findRequiredViewAsType(source, R.id.btn_view_first, "field 'mBtnViewFirst'", Button.class);
    target.mBtnChargeFree = finder.findRequiredViewAsType(source, R.id.btn_charge_free, "field 'mBtnChargeFree'", Button.class);
    target.mTxtComicsDay = finder.findRequiredViewAsType(source, R.id.txt_toon_day, "field 'mTxtComicsDay'", TextView.class);
    target.mBtnChangeSort = finder.findRequiredViewAsType(source, R.id.btn_change_order, "field 'mBtnChangeSort'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgComicsThumb = null;
    target.mTitle = null;
    target.mWriter = null;
    target.mGenre = null;
    target.mDesc = null;
    target.mBtnViewFirst = null;
    target.mBtnChargeFree = null;
    target.mTxtComicsDay = null;
    target.mBtnChangeSort = null;

    this.target = null;
  }
}
