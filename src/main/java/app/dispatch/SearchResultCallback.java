/*
 * Holds one target and serves two roles. As a Provider it returns that object as stored; as a
 * HotDealCallback it treats the target as a SearchActivity and opens the clicked webtoon there.
 * Cancel does nothing.
 */
package app.dispatch;

import app.flow.HotDealCallback;

import javax.inject.Provider;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.search.SearchActivity;

public final class SearchResultCallback implements HotDealCallback, Provider<Object> {

    public final Object target;

    public SearchResultCallback(Object obj) {
        this.target = obj;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return this.target;
    }

    @Override // app.flow.HotDealCallback
    public void onCancel() {
    }

    @Override // app.flow.HotDealCallback
    public void onWebtoonClick(ResWebtoon resWebtoon) {
        ((SearchActivity) this.target).openWebtoon(resWebtoon);
    }
}
