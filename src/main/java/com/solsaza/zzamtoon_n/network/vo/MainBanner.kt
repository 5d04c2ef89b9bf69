/*
 * A ResWebtoon that also carries a nullable event string and parcels it. Only event crosses the
 * parcel; any state inherited from ResWebtoon is set by its no-arg constructor when rebuilt.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class MainBanner(var event: String? = null) : ResWebtoon(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(event)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainBanner> {
        override fun createFromParcel(parcel: Parcel): MainBanner {
            return MainBanner(parcel)
        }

        override fun newArray(size: Int): Array<MainBanner?> {
            return arrayOfNulls(size)
        }
    }
}
