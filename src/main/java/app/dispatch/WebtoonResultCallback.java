package app.dispatch;

import app.flow.HotDealCallback;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;

/**
 * Webtoon clicks are forwarded to the target when it is a HomeFragment.
 */
public final class WebtoonResultCallback implements HotDealCallback {

    public final Object target;

    /**
     * This constructor stores the TextView as the target, so a later click is
     * ignored. The layout argument is ignored.
     */
    public WebtoonResultCallback(ConstraintLayout constraintLayout, TextView textView) {
        this.target = textView;
    }

    @Override // app.flow.HotDealCallback
    public void onCancel() {
    }

    @Override // app.flow.HotDealCallback
    public void onWebtoonClick(ResWebtoon resWebtoon) {
        if (this.target instanceof HomeFragment) {
            ((HomeFragment) this.target).openWebtoonEpisode(resWebtoon);
        }
    }

    public WebtoonResultCallback(HomeFragment homeFragment) {
        this.target = homeFragment;
    }
}
