/*
 * HotDealCallback whose kind picks who receives a webtoon click. Kind 0 treats the target as a
 * HomeFragment and opens an episode; any other kind treats it as a SearchActivity and opens the
 * webtoon. Cancel has no effect for any kind.
 */
package app.dispatch;

import app.flow.HotDealCallback;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.search.SearchActivity;

public final class SearchWebtoonCallback implements HotDealCallback {
    public final int kind;
    public final Object target;

    public SearchWebtoonCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // app.flow.HotDealCallback
    public final void onCancel() {
        // Both branches return at once, so kind makes no difference to onCancel.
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
                // A non-zero kind paired with a target that is not a SearchActivity fails here
                // with ClassCastException.
                SearchActivity searchActivity = (SearchActivity) this.target;
                // openWebtoon counts the click for the searched keyword before opening the title.
                searchActivity.openWebtoon(resWebtoon);
                return;
        }
    }
}
