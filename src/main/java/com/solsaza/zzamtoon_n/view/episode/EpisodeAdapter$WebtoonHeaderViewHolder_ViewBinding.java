/*
 * Connects a WebtoonHeaderViewHolder to the views of its header layout and later lets go of them.
 * The constructor looks up ten view ids in source through the Finder, including the free preview
 * LinearLayout, and stores each cast result in the matching holder field. unbind sets those fields
 * back to null and forgets the target. The object built here is the Unbinder, so unbind may be
 * called at most once.
 */
package com.solsaza.zzamtoon_n.view.episode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class EpisodeAdapter$WebtoonHeaderViewHolder_ViewBinding<T extends EpisodeAdapter.WebtoonHeaderViewHolder> implements Unbinder {
  protected T target;

  public EpisodeAdapter$WebtoonHeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws with the quoted field name when its id is missing or the view type
    // differs, so the webtoon header layout must contain all ten ids.
    target.mImageEpisode = finder.findRequiredViewAsType(source, R.id.img_episode, "field 'mImageEpisode'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mWriter = finder.findRequiredViewAsType(source, R.id.txt_writer, "field 'mWriter'", TextView.class);
    target.mGenre = finder.findRequiredViewAsType(source, R.id.txt_genre, "field 'mGenre'", TextView.class);
    target.mDesc = finder.findRequiredViewAsType(source, R.id.txt_desc, "field 'mDesc'", TextView.class);
    target.mBtnViewFirst = finder.findRequiredViewAsType(source, R.id.btn_view_first, "field 'mBtnViewFirst'", Button.class);
    target.mBtnChargeFree = finder.findRequiredViewAsType(source, R.id.btn_charge_free, "field 'mBtnChargeFree'", Button.class);
    target.mTxtComicsDay = finder.findRequiredViewAsType(source, R.id.txt_toon_day, "field 'mTxtComicsDay'", TextView.class);
    target.mBtnChangeSort = finder.findRequiredViewAsType(source, R.id.btn_change_order, "field 'mBtnChangeSort'", Button.class);
    target.mLayoutFreePreview = finder.findRequiredViewAsType(source, R.id.layout_free_preview, "field 'mLayoutFreePreview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageEpisode = null;
    target.mTitle = null;
    target.mWriter = null;
    target.mGenre = null;
    target.mDesc = null;
    target.mBtnViewFirst = null;
    target.mBtnChargeFree = null;
    target.mTxtComicsDay = null;
    target.mBtnChangeSort = null;
    target.mLayoutFreePreview = null;

    this.target = null;
  }
}
