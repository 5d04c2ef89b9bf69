/*
 * Butter Knife binder for AdultCertifyActivity: bind passes the target, finder and source to
 * AdultCertifyActivity_ViewBinding, whose Unbinder later releases the bound views.
 */
package com.solsaza.zzamtoon_n.certify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdultCertifyActivity_ViewBinder implements ViewBinder<AdultCertifyActivity> {
    @Override
    public Unbinder bind(Finder finder, AdultCertifyActivity target, Object source) {
        return new AdultCertifyActivity_ViewBinding<>(target, finder, source);
    }
}
