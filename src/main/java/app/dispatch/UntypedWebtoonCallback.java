/*
 * HotDealCallback that opens a clicked webtoon's episode on a target cast to HomeFragment. The
 * target field is mutable and must be set before any click; cancel does nothing.
 */
package app.dispatch;

import app.flow.HotDealCallback;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;

public final class UntypedWebtoonCallback implements HotDealCallback {

    public Object target;

    @Override // app.flow.HotDealCallback
    public void onCancel() {
    }

    @Override // app.flow.HotDealCallback
    public void onWebtoonClick(ResWebtoon resWebtoon) {
        ((HomeFragment) this.target).openWebtoonEpisode(resWebtoon);
    }
}
