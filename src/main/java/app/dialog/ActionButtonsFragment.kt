package app.dialog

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

/**
 * Two-button dialog; only the proceed and multi buttons get listeners, the text views are just
 * checked to exist.
 */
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
        val view=inflater.inflate(2131558579, container, false)
        var missingId = 2131361932
        val btnProceed: View? = ViewFinder.find(2131361932, view) as AppCompatButton?
        if (btnProceed != null) {
            missingId = 2131361959
            val btnMulti = ViewFinder.find(2131361959, view) as AppCompatButton?
            if (btnMulti != null) {
                missingId = 2131362260
                // These text views are required by the layout but are not kept in the binding.
                if ((ViewFinder.find(2131362260, view) as TextView?) != null) {
                    missingId = 2131362261
                    if ((ViewFinder.find(2131362261, view) as TextView?) != null) {
                        missingId = 2131362299
                        if ((ViewFinder.find(2131362299, view) as TextView?) != null) {
                            missingId = 2131362381
                            if ((ViewFinder.find(2131362381, view) as TextView?) != null) {
                                missingId = 2131363268
                                if ((ViewFinder.find(2131363268, view) as TextView?) != null) {
                                    val layout = view as ConstraintLayout
                                    val bindedMsg= ActionButtonsBinding()
                                    bindedMsg.root = layout
                                    bindedMsg.btnMulti = btnMulti
                                    binding=bindedMsg
                                    // The int passed to each listener tells the shared listener
                                    // class which action to run.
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
