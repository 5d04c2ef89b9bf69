/*
 * Coroutine body that, once launched, builds a TnkAdMyMenu for the captured menu id. It shows the
 * menu through the support fragment manager of the captured navi's activity. create copies the id
 * and navi onto a new instance, and invoke runs it.
 */
package com.tnkfactory.ad.action;

import com.tnkfactory.ad.basic.TnkAdMyMenu;
import com.tnkfactory.ad.off.TnkOffNavi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowMyMenu extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $menuId;
    public final TnkOffNavi $navi;

    public ShowMyMenu(int menuId, TnkOffNavi tnkOffNavi, Continuation continuation) {
        super(2, continuation);
        this.$menuId = menuId;
        this.$navi = tnkOffNavi;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowMyMenu(this.$menuId, this.$navi, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowMyMenu) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The tag lets the fragment manager find this menu by name later; if getActivity() returns
        // null this line throws a NullPointerException instead of showing anything.
        TnkAdMyMenu.Companion.newInstance(this.$menuId).show(this.$navi.getActivity().getSupportFragmentManager(), "TnkAdMyMenu");
        return Unit.INSTANCE;
    }
}
