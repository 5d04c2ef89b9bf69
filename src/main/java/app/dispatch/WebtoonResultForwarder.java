/*
 * HotDealCallback bound to one HomeFragment that passes every clicked webtoon to its
 * openWebtoonEpisode and ignores cancellation.
 */
package app.dispatch;

import app.flow.HotDealCallback;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;

public final class WebtoonResultForwarder implements HotDealCallback {

    public final HomeFragment fragment;

    public WebtoonResultForwarder(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // app.flow.HotDealCallback
    public final void onCancel() {
    }

    @Override // app.flow.HotDealCallback
    public final void onWebtoonClick(ResWebtoon resWebtoon) {
        this.fragment.openWebtoonEpisode(resWebtoon);
    }
}
