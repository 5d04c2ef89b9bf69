/*
 * Drives a coin counter animation: each frame shows the animated value as formatted coin text,
 * feeds the raw float to the circle view, and once the value equals the target schedules the
 * fragment's dismiss runnable.
 */
package app.dialog

import android.animation.ValueAnimator
import app.di.ViewUtils
import com.solsaza.zzamtoon_n.view.coin.CircleView

class CoinCountUpdateListener(val coinFragment: CoinCounterFragment) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animationValue = valueAnimator.animatedValue as Float
        // toInt truncates toward zero, so a frame value of 99.7 shows as 99 while the circle view
        // gets 99.7.
        val value = (valueAnimator.animatedValue as Float).toInt()

        coinFragment.binding!!.subtitleText.text = ViewUtils.formatCoin(value)
        val circleView: CircleView = coinFragment.binding!!.circleView
        circleView.value = valueAnimator.animatedValue as Float

        // Once the counter reaches its target, run the follow-up after the delay
        if (animationValue == coinFragment.coinFreeAvailable) {
            coinFragment.handler.postDelayed(coinFragment.dismissRunnable, coinFragment.dismissDelayMillis.toLong())
        }
    }
}
