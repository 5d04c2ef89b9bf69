package com.solsaza.zzamtoon_n.view.coin

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FreeCoinPagerAdapter(private val activity: FreeCoinActivity) : FragmentStateAdapter(activity) {

    /**
     * The page count follows the activity's tabSequence list, so an empty list shows no pages.
     */
    override fun getItemCount(): Int = activity.tabSequence.size

    override fun createFragment(position: Int): Fragment {
        val type = activity.tabSequence[position]
        return CoinOfferwallFragment().apply {
            arguments = Bundle().apply {
                // Each page learns which offerwall to show from this argument; the fragment falls
                // back to eltetec when it is missing.
                putString("extra_type", type)
            }
            // The listener is set on the new instance only; a fragment recreated by the system
            // after process death will not have it.
            listener = this@FreeCoinPagerAdapter.activity
        }
    }
}
