/*
 * Holds six nullable string flags, each defaulting to "N", and moves them through Android Parcels.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResIcon(
    var icon_reopen: String? = "N",
    var icon_read: String? = "N",
    var icon_new: String? = "N",
    var icon_month: String? = "N",
    var icon_discount: String? = "N",
    var icon_finish: String? = "N"

) : Parcelable {
    /**
     * Reads by position, so its order must match writeToParcel exactly; a null that was written
     * comes back null, not "N".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon_reopen)
        parcel.writeString(icon_read)
        parcel.writeString(icon_new)
        parcel.writeString(icon_month)
        parcel.writeString(icon_discount)
        parcel.writeString(icon_finish)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResIcon> {
        override fun createFromParcel(parcel: Parcel): ResIcon {
            return ResIcon(parcel)
        }

        override fun newArray(size: Int): Array<ResIcon?> {
            return arrayOfNulls(size)
        }
    }
}
