/*
 * ViewPager2 adapter that hands out prebuilt fragments by position from the list passed in. It
 * holds that list by reference, so the item count follows the list's current size.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class OfferPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragments;

    public OfferPagerAdapter(FragmentActivity activity, ArrayList<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
