/*
 * Routes a webtoon click by kind: 0 opens an episode on a HomeFragment target, and any other value
 * opens the title on a SearchActivity target. onCancel returns in both branches.
 */
package app.dispatch;

import app.flow.HotDealCallback;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.search.SearchActivity;


/**
 * Shared callback. Click handling depends on kind.
 */
public final class WebtoonCallback implements HotDealCallback {
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that obj matches kind; a mismatch only surfaces as ClassCastException at the
     * first click.
     */
    public WebtoonCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // app.flow.HotDealCallback
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // app.flow.HotDealCallback
    public final void onWebtoonClick(ResWebtoon resWebtoon) {
        switch (this.kind) {
            case 0:
                ((HomeFragment) this.target).openWebtoonEpisode(resWebtoon);
                return;
            default:
                ((SearchActivity) this.target).openWebtoon(resWebtoon);
                return;
        }
    }
}
