package app.dispatch;

import listener.HotDealCallback;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;

/**
 * The target starts null and must be set to a HomeFragment before any click arrives.
 */
public final class UntypedWebtoonCallback implements HotDealCallback {

    public Object target;

    @Override // listener.HotDealCallback
    public void onCancel() {
    }

    @Override // listener.HotDealCallback
    public void onWebtoonClick(ResWebtoon resWebtoon) {
        ((HomeFragment) this.target).openWebtoon(resWebtoon);
    }
}
