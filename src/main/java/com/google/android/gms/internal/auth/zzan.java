/*
 * Stub extending zzas in which all seven overrides throw UnsupportedOperationException.
 */
package com.google.android.gms.internal.auth;

import P2.a_2;
import P2.b_2;
import P2.i_2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class zzan extends zzas
{
    @Override
    public void zzb(final byte[] array) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(final a_2 response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzd(final Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zze() {
        throw new UnsupportedOperationException();
    }

    /**
     * zzf, zzg and zzh are final, so a subclass cannot replace them and any call to them always
     * throws; only zzb through zze can be overridden.
     */
    @Override
    public final void zzf(final Status status, final i_2 result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzg(final Status status, final b_2 result) {
        throw new UnsupportedOperationException();
    }

    /**
     * Declares RemoteException but never reaches it, since the body throws first.
     */
    @Override
    public final void zzh(final Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
