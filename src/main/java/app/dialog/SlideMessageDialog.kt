/*
 * A full-screen, dimmed dialog that slides in a coloured message label. The constructor loads a
 * slide-up and a slide-down animation, gives each a listener that holds this dialog, inflates the
 * label layout, and sets the label's colour and text. The handler and hideRunnable are public
 * fields, so code holding the dialog can schedule hideRunnable, which starts aniDown on the label.
 * onStart stretches the window to full screen and passes the bottom inset handling to
 * BottomInsetsListener.
 */
package app.dialog

import com.solsaza.zzamtoon_n.R
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.LabelRowBinding
import androidx.core.view.ViewCompat
import app.account.BottomInsetsListener
import app.di.ViewUtils
import views.ViewFinder

class SlideMessageDialog(
    activity: Activity, message: String?, type: Int
) : Dialog(activity, 2132017167) {
    @JvmField
    val activity: Activity
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so the dialog must be
     * created on a thread that has a Looper.
     */
    @JvmField
    val handler =
        Handler()
    @JvmField
    val hideRunnable =
        HideAnimationRunner(
            this
        )
    @JvmField
    val aniUp: Animation
    @JvmField
    val aniDown: Animation
    @JvmField
    val binding: LabelRowBinding?

    init {
        this.activity = activity
        aniUp = AnimationUtils.loadAnimation(this.activity, 2130772026)
        aniDown = AnimationUtils.loadAnimation(this.activity, 2130771999)
        aniUp.setAnimationListener(
            DelayedRunAnimationListener(
                this
            )
        )
        aniDown.setAnimationListener(
            AnimationDismissListener(
                this
            )
        )
        val view = LayoutInflater.from(this.activity).inflate(2131558596, null, false)
        val found = ViewFinder.find<TextView>(2131363446, view)
        // If the label is missing, this throws with the label's resource name.
        if (found == null){
            val missingId = view.resources.getResourceName(2131363446)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val bindedMsg= LabelRowBinding(view as RelativeLayout ,found as TextView)
        binding=bindedMsg
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding!!.root)

        // A type of 1 selects one colour resource; any other value uses tag_chip_selected_bg.
        val bgBotColor = if (type == 1) 2131099805 else R.color.tag_chip_selected_bg
        binding!!.label.setBackgroundColor(ViewUtils.getColor(this.activity, bgBotColor)!!)
        // The slide-up animation starts during construction and plays on the label once it is
        // drawn.
        binding!!.label.startAnimation(aniUp)
        val windowManagerLP = window!!.attributes
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone, and a
        // dimAmount of 0.8 darkens the content behind most of the way.
        windowManagerLP.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        windowManagerLP.dimAmount = 0.8f
        // A transparent background leaves only the label and the dim visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding!!.label.text=message
    }

    public override fun onStart() {
        super.onStart()
        if (window != null) {
            // The window is sized in onStart so that it fills the screen once shown, letting the
            // label sit against the bottom edge.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val binding = binding
            if (binding != null) {
                val label = binding.label
                // The bottom inset becomes the label's bottom margin.
                ViewCompat.setOnApplyWindowInsetsListener(label, BottomInsetsListener())
            }
        }
    }
}
