/*
 * Connects a ComicsEpisodeViewHolder to the views of its row and later lets go of them. The
 * constructor looks up each of eight view ids in source through the Finder and stores the cast
 * result in the matching holder field. unbind sets the same fields back to null and forgets the
 * target. The object built here is itself the Unbinder, so unbind may be called at most once per
 * binding.
 */
package com.solsaza.zzamtoon_n.view.episode;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class EpisodeAdapter$ComicsEpisodeViewHolder_ViewBinding<T extends EpisodeAdapter.ComicsEpisodeViewHolder> implements Unbinder {
  protected T target;

  public EpisodeAdapter$ComicsEpisodeViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing from source,
    // so every id here must exist in the row layout.
    target.mLayoutLockScreen = finder.findRequiredViewAsType(source, R.id.lock_screen, "field 'mLayoutLockScreen'", FrameLayout.class);
    target.mLayoutMovie = finder.findRequiredViewAsType(source, R.id.lock_movie, "field 'mLayoutMovie'", FrameLayout.class);
    target.mTxtLock = finder.findRequiredViewAsType(source, R.id.txt_lock, "field 'mTxtLock'", TextView.class);
    target.mImgEpisodeThumb = finder.findRequiredViewAsType(source, R.id.img_episode_thumb, "field 'mImgEpisodeThumb'", ImageView.class);
    target.mTxtEpisodeTitle = finder.findRequiredViewAsType(source, R.id.txt_episode_title, "field 'mTxtEpisodeTitle'", TextView.class);
    target.mTxtEpisodeDesc = finder.findRequiredViewAsType(source, R.id.txt_episode_desc, "field 'mTxtEpisodeDesc'", TextView.class);
    target.mTxtEpisodeCoin = finder.findRequiredViewAsType(source, R.id.txt_episode_coin, "field 'mTxtEpisodeCoin'", TextView.class);
    target.mTxtEpisodeCoinFree = finder.findRequiredViewAsType(source, R.id.txt_episode_free, "field 'mTxtEpisodeCoinFree'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutLockScreen = null;
    target.mLayoutMovie = null;
    target.mTxtLock = null;
    target.mImgEpisodeThumb = null;
    target.mTxtEpisodeTitle = null;
    target.mTxtEpisodeDesc = null;
    target.mTxtEpisodeCoin = null;
    target.mTxtEpisodeCoinFree = null;

    this.target = null;
  }
}
