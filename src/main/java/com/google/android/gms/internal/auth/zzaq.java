/*
 * Parcelable carrying a version fixed at 1 and a string, with zzar as its creator.
 */
package com.google.android.gms.internal.auth;

import F6.A_2;

import X2.a_2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.q_2;

public final class zzaq extends a_2
{
    public static final Parcelable.Creator<zzaq> CREATOR;
    final int zza;
    public final String zzb;
    
    static {
        CREATOR = new zzar();
    }
    
    public zzaq(final int version, final String s) {
        super();
        // The version argument is ignored; every instance stores 1.
        this.zza = 1;
        q_2.i(s);
        this.zzb = s;
    }
    
    public zzaq(final String s) {
        this(1, s);
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Both fields are written between this call and the closing call given start: field 1 as
        // an int, then field 2 as the string.
        final int start = A_2.B(20293, parcel);
        final int version = this.zza;
        A_2.D(parcel, 1, 4);
        parcel.writeInt(version);
        A_2.x(parcel, 2, this.zzb, false);
        A_2.C(start, parcel);
    }
}
