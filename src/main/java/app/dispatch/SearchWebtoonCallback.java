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
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    /**
     * Kind 0 opens from a HomeFragment. Any other kind logs the click first and then opens from a
     * SearchActivity.
     */
    @Override // app.flow.HotDealCallback
    public final void onWebtoonClick(ResWebtoon resWebtoon) {
        switch (this.kind) {
            case 0:
                ((HomeFragment) this.target).openWebtoon(resWebtoon);
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) this.target;
                // -1 is logged when the webtoon is null. The null is still passed on to
                // openWebtoon.
                int toonIdx = -1;
                if (resWebtoon != null) {
                    toonIdx = resWebtoon.getToon_idx();
                }
                String keyword = searchActivity.searchKeyword;
                searchActivity.getViewModel().logWebtoonClick(toonIdx, keyword);
                SearchActivity.openWebtoon(searchActivity, resWebtoon);
                return;
        }
    }
}
