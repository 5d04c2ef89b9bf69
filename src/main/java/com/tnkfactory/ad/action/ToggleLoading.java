/*
 * Coroutine body that shows or hides one loading dialog kept on the captured navi. On show it
 * creates the dialog only if the navi has none, stores it there, and shows it unless it is already
 * visible. On hide it dismisses whatever dialog is stored but leaves it on the navi, so the next
 * show reuses the same instance.
 */
package com.tnkfactory.ad.action;

import android.app.Dialog;

import com.tnkfactory.ad.ResourceIds;
import com.tnkfactory.ad.basic.TnkLoadingDialog;
import com.tnkfactory.ad.off.TnkOffNavi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleLoading extends SuspendLambda implements Function2 {
    public final boolean $visible;
    public final TnkOffNavi $navi;

    public ToggleLoading(boolean visible, TnkOffNavi tnkOffNavi, Continuation continuation) {
        super(2, continuation);
        this.$visible = visible;
        this.$navi = tnkOffNavi;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleLoading(this.$visible, this.$navi, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ToggleLoading) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.$visible) {
            // Created once with the TnkRwdLoadingDialog style and kept on the navi, so repeated
            // true calls reuse it.
            if (this.$navi.getLoading() == null) {
                this.$navi.setLoading(new TnkLoadingDialog(this.$navi.getActivity(), ResourceIds.style.TnkRwdLoadingDialog));
            }
            try {
                Dialog loading = this.$navi.getLoading();
                if (loading != null && !loading.isShowing()) {
                    Dialog loading2 = this.$navi.getLoading();
                    if (loading2 != null) {
                        loading2.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A false call before any show finds null and does nothing.
            Dialog loading3 = this.$navi.getLoading();
            if (loading3 != null) {
                loading3.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
