/*
 * Carries popup titles, a move value and an optional webtoon list through Android Parcels.
 * writeToParcel and the Parcel constructor, reached via CREATOR, handle the fields in one shared
 * order, with toon last.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResLastPopup(
    var top_title             : String?                  = "",
    var move                  : String?                  = null,
    var middle_title          : ArrayList<String?>?       = null,
    var color_title             : String?                  = "",
    var bottom_title         : String?                  = "",
    var toon                  : ArrayList<ResWebtoon?>?        = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then size, then each item
        if (parcel.readInt() == 0) {
            // Flag 0 means toon was null when written, so no size or items follow.
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ResWebtoon?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable<ResWebtoon>(ResLastPopup::class.java.classLoader))
            }
            list
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(top_title)
        parcel.writeString(move)
        parcel.writeStringList(middle_title)
        parcel.writeString(color_title)
        parcel.writeString(bottom_title)
        // The local copy lets the mutable property be smart-cast to non-null below.
        val toon = toon
        if (toon == null) {
            parcel.writeInt(0)
            // Returning early works only because toon is written last; a field added after it
            // would be skipped when toon is null.
            return
        }
        parcel.writeInt(1)
        // For two webtoons the tail reads 1, 2, item, item; the reader uses the count to presize
        // the list and to loop.
        parcel.writeInt(toon.size)
        for (item in toon) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResLastPopup> {
        override fun createFromParcel(parcel: Parcel): ResLastPopup {
            return ResLastPopup(parcel)
        }

        override fun newArray(size: Int): Array<ResLastPopup?> {
            return arrayOfNulls(size)
        }
    }
}
