/*
 * Carries three nullable payback strings and implements Parcelable by writing them as consecutive
 * strings and reading them back in that same order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class PaybackInfo(
    var payback_per       : String? = "",
    var min_purchase_round: String? = "",
    var coin_expire       : String? = ""
):Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them, and a null that was written
     * comes back as null rather than the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String?,
        parcel.readString() as String?,
        parcel.readString() as String?)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel layout, so reordering or adding a field needs the same change
     * in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payback_per)
        parcel.writeString(min_purchase_round)
        parcel.writeString(coin_expire)
    }

    companion object CREATOR : Parcelable.Creator<PaybackInfo> {
        override fun createFromParcel(parcel: Parcel): PaybackInfo {
            return PaybackInfo(parcel)
        }

        override fun newArray(size: Int): Array<PaybackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
