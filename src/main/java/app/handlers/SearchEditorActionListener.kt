/*
 * Submits a search when the keyboard's search action fires, then hides the soft keyboard using the
 * search field's window token.
 */
package app.handlers

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import app.binding.ActivitySearchBinding

class SearchEditorActionListener(
    val activity: SearchActivity,
    val binding: ActivitySearchBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchKeyword()
            // Hides the keyboard after the search is submitted
            val view = binding.editSearch
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 passes no extra hide options.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            return true
        }
        // Other actions are not consumed, so the text view keeps its default handling for them.
        return false
    }
}
