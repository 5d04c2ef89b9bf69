/*
 * Acts as a tab configuration strategy for TicketHistoryActivity and as a task completion
 * listener, casting owner to whichever type the role needs. On completion it cancels the owner
 * future without interrupting it. For each tab it inflates a custom title view and installs
 * FilterTabClickListener.
 */
package ui

import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.listeners.FilterTabClickListener
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.setting.TicketHistoryActivity
import java.util.concurrent.ScheduledFuture

class TicketTabConfigurator(val owner: Any) : TabLayoutMediator.TabConfigurationStrategy, OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        (owner as ScheduledFuture<*>).cancel(false)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = owner as TicketHistoryActivity
        // With a null root, the layout's root params are ignored.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.item_ticket_tab, null)
        val textTitle = inflate.findViewById<TextView>(R.id.text_title)
        // Position must be a valid index into tabTitles.
        textTitle.text = activity.tabTitles[position]
        tab.setCustomView(inflate)
        // This replaces any click listener already on the tab view.
        tab.view.setOnClickListener(FilterTabClickListener(tab, 1))
    }
}
