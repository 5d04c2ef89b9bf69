package app.genre

import android.view.LayoutInflater
import android.widget.TextView
import androidx.credentials.playservices.HiddenActivity
import app.error.ErrorCodes2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R

/**
 * One object serves two roles; owner must be a FinishCategoryFragment for tab setup and a
 * HiddenActivity for failures.
 */
class CategoryTabConfigurator(val owner: Any) : TabLayoutMediator.TabConfigurationStrategy, OnFailureListener {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = owner as app.genre.FinishCategoryFragment
        // Each tab gets a custom view whose text and leading icon come from the category at the
        // same position.
        val tabView = LayoutInflater.from(fragment.context).inflate(R.layout.view_menu_tab, null)
        val text = tabView.findViewById<TextView>(R.id.tv_tab_name)

        with(fragment) {
            text.text = categories[position].category
            // Type "E" and "N" get their own icons; any other type clears the drawable so a reused
            // view carries no stale icon.
            when (categories[position].type) {
                "E" -> text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comic_tab_tips_icon, 0, 0, 0)
                "N" -> text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comic_tab_top_icon, 0, 0, 0)
                else -> text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        tab.setCustomView(tabView)
    }

    override fun onFailure(e: Exception) {
        val activity = owner as HiddenActivity
        activity.a(
            activity.a!!,
            if (e is ApiException && ErrorCodes2.retryableStatusCodes.contains(e.statusCode)) "CREATE_INTERRUPTED" else "CREATE_UNKNOWN",
            "During create public key credential, fido registration failure: ${e.message}",
        )
    }
}
