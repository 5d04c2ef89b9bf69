/*
 * Supplies ViewPager2 pages for a WaitForFreeActivity, one per entry in the activity's genres
 * list. Each page is a new GenreFragment, and each creation is logged with the activity's last
 * genre code and page index. Item ids are genre hash codes, and containsItem looks them up in the
 * separate list given to the constructor, so that list must hold the same ids.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity;

import java.util.List;

import app.di.AppLogger;

public final class GenrePagerAdapter extends FragmentStateAdapter {
    public final WaitForFreeActivity activity;
    public final List list;

    public GenrePagerAdapter(WaitForFreeActivity waitForFreeActivity, List arrayList) {
        super(waitForFreeActivity);
        this.activity = waitForFreeActivity;
        this.list = arrayList;
    }

    @Override
    public final boolean containsItem(long j) {
        // The id is boxed as a Long, so the list must hold Long values; an Integer with the same
        // value never matches and the fragment is treated as gone.
        return this.list.contains(Long.valueOf(j));
    }

    @Override
    public final Fragment createFragment(int i) {
        AppLogger appLogger = AppLogger.INSTANCE;
        WaitForFreeActivity waitForFreeActivity = this.activity;
        // Reads the activity's current fields at creation time, not the genre at position i.
        String content = "## createFragment :: Genre :: " + waitForFreeActivity.lastGenreCode + " | mFilter :: " + waitForFreeActivity.pageIndex;
        appLogger.getClass();
        AppLogger.debug(content);
        return new GenreFragment();
    }

    @Override
    public final int getItemCount() {
        // The count comes from the activity's list, not the constructor list.
        return this.activity.genres.size();
    }

    @Override
    public final long getItemId(int i) {
        // The genre's int hashCode widened to long, for example -5 becomes -5L, and this is the
        // value containsItem must find.
        return this.activity.genres.get(i).hashCode();
    }
}
