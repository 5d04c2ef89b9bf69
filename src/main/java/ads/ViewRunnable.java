/*
 * Runnable that holds a RelativeLayout and a kind, and acts on that layout when run. Kind 0 casts
 * it to YouTubeVideoView and passes it to YouTubeVideoView.b; any other kind casts it to
 * InfiniteBannerWithIndicatorPageTransform and advances its page.
 */
package ads;

import android.widget.RelativeLayout;

import com.tnkfactory.ad.rwd.YouTubeVideoView;
import com.solsaza.zzamtoon_n.view.common.InfiniteBannerWithIndicatorPageTransform;

public final class ViewRunnable implements Runnable {
    // Selects which view type the layout is treated as in run().
    public final int kind;
    public final RelativeLayout view;

    public ViewRunnable(RelativeLayout relativeLayout, int i) {
        this.kind = i;
        this.view = relativeLayout;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RelativeLayout relativeLayout = this.view;
        // The cast happens only here, so a layout whose type does not match its kind throws
        // ClassCastException when run, not when constructed.
        switch (i) {
            case 0:
                YouTubeVideoView.b((YouTubeVideoView) relativeLayout);
                break;
            default:
                InfiniteBannerWithIndicatorPageTransform.advancePage((InfiniteBannerWithIndicatorPageTransform) relativeLayout);
                break;
        }
    }
}
