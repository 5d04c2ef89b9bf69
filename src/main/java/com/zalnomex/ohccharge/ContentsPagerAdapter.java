/*
 * Pages are made fresh in getItem by position. Returning POSITION_NONE makes notifyDataSetChanged
 * drop and recreate every page, which is how the tabs get rebuilt.
 */
package com.zalnomex.ohccharge;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalnomex.ohccharge.fragment.FirstFragment;
import com.zalnomex.ohccharge.fragment.FourthFragment;
import com.zalnomex.ohccharge.fragment.SecondFragment;
import com.zalnomex.ohccharge.fragment.ThirdFragment;

/** The offer list's tab pages (at most four); refresh() rebuilds them from the saved lists. */
public class ContentsPagerAdapter extends FragmentStatePagerAdapter {
    private final int tabCount;

    public ContentsPagerAdapter(FragmentManager fm, int tabCount, Context context, int blackListCnt) {
        // Only the page on screen reaches RESUMED; the others stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 and any position past 3 give a FirstFragment. For example, a tabCount of 5
        // would show it at both 0 and 4.
        switch (position) {
            case 1: return new SecondFragment();
            case 2: return new ThirdFragment();
            case 3: return new FourthFragment();
            default: return new FirstFragment();
        }
    }

    @Override
    public int getCount() {
        // tabCount is fixed at construction; changing the number of tabs needs a new adapter.
        return tabCount;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
