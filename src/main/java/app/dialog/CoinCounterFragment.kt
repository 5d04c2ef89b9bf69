/*
 * Shows a dialog fragment that reports how many free coins are available. The count arrives in the
 * fragment arguments and drives a circle view and an optional reward description, and an animator
 * raises it from one to the final value. onCreate must run first, because it captures the host
 * context and activity that the color lookups, dimension lookups and display sizing read later.
 * onStart stretches the dialog window to the screen. onStop clears any pending post of the dismiss
 * runnable on the shared handler.
 */
package app.dialog

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.binding.CoinCircleBinding
import app.di.AppLogger
import app.di.ViewUtils
import base.ComponentContextWrapper
import com.facebook.bolts.i_2
import com.solsaza.zzamtoon_n.view.coin.CircleView
import views.ViewFinder

class CoinCounterFragment : InjectableFragmentC() {
    lateinit var binding: CoinCircleBinding
    /**
     * Cast from the fragment's context in onCreate and used for the color and dimension lookups,
     * so a host of another type fails at that cast.
     */
    private var host: ComponentContextWrapper? = null
    private lateinit var fragmentManager: FragmentManager
    private var activity: FragmentActivity? = null

    /**
     * A Handler built with no argument binds to the looper of the thread that creates the
     * fragment.
     */
    val handler = Handler()
    val dismissRunnable = i_2(this, 1)
    val dismissDelayMillis = 1000
    private val animationDurationMillis = 1500

    var coinFreeAvailable = 0f
    private var rewardDesc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host = context as ComponentContextWrapper?
        activity = getActivity()
        fragmentManager = activity!!.supportFragmentManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558647, container, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bottomRadius = ViewFinder.findChildViewById(2131362007, view) as CircleView? ?: missingView(2131362007)
        val descText = ViewFinder.findChildViewById(2131363341, view) as TextView? ?: missingView(2131363341)
        val detailText = ViewFinder.findChildViewById(2131363455, view) as TextView? ?: missingView(2131363455)

        binding = CoinCircleBinding(
            view as RelativeLayout,
            bottomRadius,
            descText,
            detailText
        )

        val args = arguments
        if (args != null) {
            // A missing key makes getInt return 0, which falls into the below-one branch.
            coinFreeAvailable = args.getInt("coin_free_available").toFloat()
            rewardDesc = args.getString("coin_free_reward_desc")

            // Counts below one skip all setup, so the layout keeps its inflated defaults.
            if (coinFreeAvailable < 1f) {
                AppLogger
            } else {
                if (rewardDesc != null && rewardDesc!!.isNotEmpty()) {
                    binding.titleText.text = rewardDesc
                }

                val color = ViewUtils.getColor(host, 2131099782)
                binding.circleView.setActColor(color!!)
                // The circle gets the final count before the animator starts. For example, 5 coins
                // set the circle to 5f while the animator separately counts from 1f to 5f.
                binding.circleView.setActValue(coinFreeAvailable)

                // 코인 개수 부드럽게 상승
                ValueAnimator.ofFloat(1f, coinFreeAvailable).apply {
                    duration = animationDurationMillis.toLong()
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener(CoinCountUpdateListener(this@CoinCounterFragment))
                    start()
                }
            }
        } else {
            AppLogger
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        fun getDisplaySize(): IntArray {
            val metrics = activity?.resources?.displayMetrics ?: return intArrayOf(0, 0)
            return intArrayOf(metrics.widthPixels, metrics.heightPixels)
        }

        ViewUtils.getDimensionPixels(host, 2131166048)
        val navigationBarHeight = ViewUtils.getDimensionPixels(host, 2131166057)

        // Width is the full display width. Height is the display height minus the navigation bar
        // dimension, so a 1080x2340 display with a 126 px bar gives a 1080x2214 window.
        val width = getDisplaySize()[0]
        val height = getDisplaySize()[1] - navigationBarHeight

        dialog!!.window!!.setLayout(width, height)
        dialog!!.window!!.setDimAmount(0.8f)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStop() {
        super.onStop()
        // Removes any pending post of dismissRunnable so it cannot run after the fragment stops.
        handler.removeCallbacks(dismissRunnable)
    }
}
