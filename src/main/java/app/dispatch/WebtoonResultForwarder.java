package app.dispatch;

import listener.HotDealCallback;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;

/**
 * Forwards webtoon clicks to the home fragment. Cancel does nothing.
 */
public final class WebtoonResultForwarder implements HotDealCallback {

    public final HomeFragment fragment;

    public WebtoonResultForwarder(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // listener.HotDealCallback
    public final void onCancel() {
    }

    @Override // listener.HotDealCallback
    public final void onWebtoonClick(ResWebtoon resWebtoon) {
        this.fragment.openWebtoon(resWebtoon);
    }
}
