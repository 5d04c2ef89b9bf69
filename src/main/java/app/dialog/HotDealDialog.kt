/*
 * Inflates dialog_hot_deal and returns it as the dialog's content; the only action is closing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.solsaza.zzamtoon_n.R

/**
 * The home hot deal row's info button: what a hot deal is, closed by its button.
 */
class HotDealDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_hot_deal, container, false)
        // The layout must contain close_button; otherwise findViewById returns null and this call
        // throws a NullPointerException.
        view.findViewById<View>(R.id.close_button).setOnClickListener { dismiss() }
        return view
    }
}
