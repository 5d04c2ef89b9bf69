package com.solsaza.zzamtoon_n.view.coin

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FreeCoinPagerAdapter(private val activity: FreeCoinActivity) : FragmentStateAdapter(activity) {

    /**
     * The page count follows the activity's tabSequence list, so an empty list shows no pages.
     */
    override fun getItemCount(): Int = activity.tabSequence.size

    /** Pages handed in for the ones made here (the appang page once its permission is granted); each gets a new id. */
    private val handed = HashMap<Int, Fragment>()

    fun replace(position: Int, fragment: Fragment) {
        handed[position] = fragment
        notifyItemChanged(position)
    }

    override fun getItemId(position: Int): Long = position + if (position in handed) itemCount.toLong() else 0L

    override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        handed[position]?.let { return it }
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
