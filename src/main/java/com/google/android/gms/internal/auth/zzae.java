/*
 * Request that passes a stored string to the service's u method together with a zzad built around
 * this request. A failure becomes a zzai that holds the status and no value.
 */
package com.google.android.gms.internal.auth;

import N2.f_2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.c_2;

final class zzae extends c_2
{
    final String zza;

    public zzae(final zzal client, final com.google.android.gms.common.api.a_2 api, final e_2 callbacks, final String value) {
        super(api, callbacks);
        this.zza = value;
    }

    @Override
    public final i_2 createFailedResult(final Status status) {
        return new zzai(status, null);
    }

    /**
     * Unlike zzac, no result is set here; the call only hands the zzad callback to the service.
     */
    @Override
    public final void doExecute(final com.google.android.gms.common.api.a_2.b_2 apiClient) throws RemoteException {
        ((f_2)((zzam)apiClient).getService()).u(new zzad(this), this.zza);
    }
}
