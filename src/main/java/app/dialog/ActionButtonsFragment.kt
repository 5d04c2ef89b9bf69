/*
 * Inflates the action-buttons dialog layout and checks that seven views exist, one after another,
 * throwing with the name of the first missing one. When all are found, it builds an
 * ActionButtonsBinding that holds only the root and the end button. It then attaches two click
 * listeners, each given this fragment and an integer code, and returns the root. The five text
 * views are only checked for presence and are not stored.
 */
package app.dialog

import com.solsaza.zzamtoon_n.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.helper.ActionHelper
import app.holder.ActionButtonsBinding
import app.ui.listeners.MultiActionClickListener
import ui.tag.ButtonClickListener
import views.ViewFinder

class ActionButtonsFragment : DialogFragment() {
    @JvmField
    var viewModel: ActionHelper? = null
    @JvmField
    var binding: ActionButtonsBinding?=null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view=inflater.inflate(R.layout.dialog_action_buttons, container, false)
        // missingId is set to each view's ID just before that view is looked up, so a null lookup
        // leaves it naming exactly that view. For example, if dialog_extra_text2 is absent, the
        // checks stop there and the exception reports dialog_extra_text2.
        var missingId = R.id.dialog_proceed_button
        val btnProceed: View? = ViewFinder.find(R.id.dialog_proceed_button, view) as AppCompatButton?
        if (btnProceed != null) {
            missingId = R.id.dialog_end_button
            val btnMulti = ViewFinder.find(R.id.dialog_end_button, view) as AppCompatButton?
            if (btnMulti != null) {
                missingId = R.id.dialog_extra_text
                if ((ViewFinder.find(R.id.dialog_extra_text, view) as TextView?) != null) {
                    missingId = R.id.dialog_extra_text2
                    if ((ViewFinder.find(R.id.dialog_extra_text2, view) as TextView?) != null) {
                        missingId = R.id.dialog_primary_text
                        if ((ViewFinder.find(R.id.dialog_primary_text, view) as TextView?) != null) {
                            missingId = R.id.dialog_detail_text
                            if ((ViewFinder.find(R.id.dialog_detail_text, view) as TextView?) != null) {
                                missingId = R.id.dialog_value_text1
                                if ((ViewFinder.find(R.id.dialog_value_text1, view) as TextView?) != null) {
                                    // The layout root must be a ConstraintLayout; any other root
                                    // type makes this cast throw ClassCastException.
                                    val layout = view as ConstraintLayout
                                    val bindedMsg= ActionButtonsBinding()
                                    bindedMsg.root = layout
                                    bindedMsg.btnMulti = btnMulti
                                    binding=bindedMsg
                                    // The proceed button gets code 1 and the end button gets code
                                    // 3; each listener receives this fragment together with its
                                    // code.
                                    btnProceed.setOnClickListener(ButtonClickListener(this, 1))
                                    (binding!!.btnMulti!!).setOnClickListener(
                                        MultiActionClickListener(
                                            this,
                                            3
                                        )
                                    )

                                    return binding!!.root!!
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the numeric ID
        // into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
