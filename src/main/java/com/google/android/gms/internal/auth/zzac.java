/*
 * Request that sends a boolean flag to the service behind a zzam client and reports a zzaj result.
 * The flag is fixed at construction, and the client argument is not stored.
 */
package com.google.android.gms.internal.auth;

import N2.f_2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.c_2;

final class zzac extends c_2
{
    final boolean zza;

    public zzac(final zzal client, final com.google.android.gms.common.api.a_2 api, final e_2 callbacks, final boolean enabled) {
        super(api, callbacks);
        this.zza = enabled;
    }

    @Override
    public final i_2 createFailedResult(final Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(final com.google.android.gms.common.api.a_2.b_2 apiClient) throws RemoteException {
        ((f_2)((zzam)apiClient).getService()).G(this.zza);
        // Reached only if G returns normally; a RemoteException skips setting this result.
        this.setResult(new zzaj(Status.e));
    }
}
