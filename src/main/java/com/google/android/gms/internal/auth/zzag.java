/*
 * Request that sends a stored Account to the service's t method along with a zzaf wrapping this
 * request, and maps a failure status to a zzak result.
 */
package com.google.android.gms.internal.auth;

import N2.f_2;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.c_2;

final class zzag extends c_2
{
    final Account zza;

    public zzag(final zzal client, final com.google.android.gms.common.api.a_2 api, final e_2 callbacks, final Account account) {
        super(api, callbacks);
        this.zza = account;
    }

    @Override
    public final i_2 createFailedResult(final Status status) {
        return new zzak(status);
    }

    /**
     * No result is set in this method; only the zzaf callback is handed over.
     */
    @Override
    public final void doExecute(final com.google.android.gms.common.api.a_2.b_2 apiClient) throws RemoteException {
        ((f_2)((zzam)apiClient).getService()).t(new zzaf(this), this.zza);
    }
}
