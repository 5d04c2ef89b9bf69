/*
 * Stub whose two overrides both throw UnsupportedOperationException, so any working behaviour must
 * come from a subclass that overrides them.
 */
package com.google.android.gms.internal.auth;

import N2.b_2;

import android.accounts.Account;

class zzah extends b_2
{
    public zzah() {}

    @Override
    public void zzb(final Account account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(final boolean flag) {
        throw new UnsupportedOperationException();
    }
}
