// Stand-in for the TNK SDK "my menu" (missing core): the user's join history, loaded by the SDK's own loader.
package com.tnkfactory.ad.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tnkfactory.ad.R
import com.tnkfactory.ad.callbacks.MultiCampaignJoinLoader
import com.tnkfactory.ad.off.TnkOffNavi
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TnkAdMyMenu : DialogFragment() {
    val mAdapter = GroupieAdapter()
    var tnkNavi: TnkOffNavi? = null
    var appCompatActivity: AppCompatActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tnk_my_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appCompatActivity = requireActivity() as AppCompatActivity
        tnkNavi = TnkOffNavi(appCompatActivity!!)
        view.findViewById<RecyclerView>(R.id.tnk_my_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        view.findViewById<TextView>(R.id.tnk_my_close).setOnClickListener { a(it) }
        tnkNavi!!.showLoading(true)
        lifecycleScope.launch(Dispatchers.IO) { MultiCampaignJoinLoader(this@TnkAdMyMenu).invoke(this) }
    }

    /** Shown when the user has joined nothing yet. */
    fun showDummyItem() {
        view?.findViewById<TextView>(R.id.tnk_my_empty)?.visibility = View.VISIBLE
    }

    /** The close control. */
    fun a(view: View?) = dismiss()

    companion object {
        @JvmStatic
        fun a(menu: TnkAdMyMenu, view: View?) = menu.a(view)

        /** Posted when the join history is empty. */
        @JvmStatic
        fun a(menu: TnkAdMyMenu) = menu.showDummyItem()

        fun newInstance(menuId: Int) = TnkAdMyMenu().apply { arguments = Bundle().apply { putInt("menu_id", menuId) } }
    }
}
