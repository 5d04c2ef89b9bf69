/*
 * Shared View click listener that routes each click, together with the clicked view, to the owner
 * chosen by kind. Kind 0 sends it to AdListViewImpl.a and any other value to
 * TnkAdListCpsSearchEdt.b.
 */
package ad.callbacks;

import android.view.View;

import com.tnkfactory.ad.AdListViewImpl;
import com.tnkfactory.ad.basic.TnkAdListCpsSearchEdt;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that target suits kind; the cast only happens when a click arrives.
     */
    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdListViewImpl.a((AdListViewImpl) this.target, view);
                return;
            default:
                TnkAdListCpsSearchEdt.b((TnkAdListCpsSearchEdt) this.target, view);
                return;
        }
    }
}
