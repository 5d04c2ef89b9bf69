package ui

import S5.q_2
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.c_2
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.setting.TicketHistoryActivity
import java.util.concurrent.ScheduledFuture

class TicketTabConfigurator(val owner: Any) : J4.a_2, c_2.b_2, OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        (owner as ScheduledFuture<*>).cancel(false)
    }

    override fun e(bundle: Bundle) {
        (owner as H4.d_2).a.e(bundle)
    }

    override fun a(tab: TabLayout.g_2, position: Int) {
        val activity = owner as TicketHistoryActivity
        // With a null parent, root layout attributes are ignored until the view is attached to the
        // tab.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.item_ticket_tab, null)
        val textTitle = inflate.findViewById<TextView>(R.id.text_title)
        // Position must be a valid index into mTabs.
        textTitle.text = activity.mTabs[position]
        tab.b(inflate)
        tab.e?.setOnClickListener(q_2(tab, 1))
    }
}
