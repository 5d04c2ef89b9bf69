/*
 * Shows the ticket history as a tabbed pager under a toolbar whose back arrow closes the screen.
 * All setup happens in onCreate, in order: inflate and show the layout, attach an insets listener,
 * set up the action bar with a custom title view, load the tab titles, then give the pager its
 * adapter and link it to the tab layout with a TabLayoutMediator. Pressing home finishes the
 * activity.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.binding.MainTabsBinding
import app.setting.PaddingInsetsListener
import app.setting.BaseTicketHistoryActivity
import app.setting.TicketPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import ui.TicketTabConfigurator

class TicketHistoryActivity : BaseTicketHistoryActivity() {
    private lateinit var binding: MainTabsBinding
    /**
     * Public and lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabTitles: Array<String>

    companion object {
        const val startTab: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.container,
            PaddingInsetsListener(0)
        )
        // Must run before the supportActionBar!! calls below, which would otherwise throw a
        // NullPointerException.
        setSupportActionBar(binding.toolbar)
        (binding.toolbar.findViewById<View?>(R.id.toolbar_title) as TextView).text =
            getString(R.string.txt_my_ticket_used)
        // The built-in title is blanked so that only the custom toolbar_title text shows.
        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!
            .setHomeAsUpIndicator(R.drawable.selector_arrow_back)

        // Assigned before the mediator is attached, so anything that reads it while the tabs are
        // built sees it set.
        this.tabTitles = resources.getStringArray(R.array.tab_titles_ticket_history)

        binding.viewPager.setAdapter(TicketPagerAdapter(this))
        // The adapter must already be set, because TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TicketTabConfigurator(this)
        ).attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
