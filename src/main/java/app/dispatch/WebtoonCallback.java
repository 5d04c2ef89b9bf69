package app.dispatch;

import app.flow.HotDealCallback;

import viewinsets.InsetsListener;
import viewinsets.InsetsResult;
import viewinsets.ViewRegistry;
import viewinsets.ViewState;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;
import com.solsaza.zzamtoon_n.view.search.SearchActivity;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Shared callback. Click handling depends on kind, but insets handling always treats the target as
 * an AppBarLayout.
 */
public final class WebtoonCallback implements HotDealCallback, InsetsListener {
    public final int kind;
    public final Object target;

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

    @Override // viewinsets.InsetsListener
    public final InsetsResult onApplyInsets(View view, InsetsResult insetsResult) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap<View, ViewState> weakHashMap = ViewRegistry.viewStates;
        // Insets are stored only when the bar fits system windows. Otherwise null is stored, so no
        // top inset applies.
        InsetsResult insetsResult2 = appBarLayout.getFitsSystemWindows() ? insetsResult : null;
        // Skips redraw and relayout when the stored insets have not changed.
        if (!Objects.equals(appBarLayout.g, insetsResult2)) {
            appBarLayout.g = insetsResult2;
            // Drawing is enabled only when there is something to draw behind a positive top inset.
            appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insetsResult;
    }

    @Override // app.flow.HotDealCallback
    public final void onWebtoonClick(ResWebtoon resWebtoon) {
        switch (this.kind) {
            case 0:
                ((HomeFragment) this.target).openWebtoon(resWebtoon);
                return;
            default:
                SearchActivity.openWebtoon((SearchActivity) this.target, resWebtoon);
                return;
        }
    }
}
