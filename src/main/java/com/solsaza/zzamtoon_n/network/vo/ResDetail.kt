/*
 * Wraps an optional DetailData payload on a ResBase response and makes it Parcelable, marking
 * presence with a leading int flag.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResDetail(
    var data: DetailData? = null
): ResBase(), Parcelable {
    /**
     * Reads the flag first; 0 yields null data, anything else parses DetailData from the bytes
     * that follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if(it == 0) null else DetailData.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data?.let { 1 } ?: 0)
        data?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<ResDetail> {
        override fun createFromParcel(parcel: Parcel): ResDetail { return ResDetail(parcel) }
        override fun newArray(size: Int): Array<ResDetail?> { return arrayOfNulls(size) }
    }
}
