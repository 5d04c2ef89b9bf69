/*
 * Holds references to a coin circle view, its two text labels and the relative layout around them,
 * all supplied by the caller; it inflates or looks up nothing itself.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zzamtoon_n.view.coin.CircleView;

public final class CoinCircleBinding {
    public final RelativeLayout root;
    public final CircleView circleView;
    public final TextView firstText;
    public final TextView secondText;

    public CoinCircleBinding(RelativeLayout relativeLayout, CircleView circleView, TextView firstText, TextView secondText) {
        this.root = relativeLayout;
        this.circleView = circleView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
