/*
 * Parcelable pair of nullable type and category strings; the Parcel constructor reads them in the
 * same order writeToParcel writes them.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResFinishCategory(
        var type: String? = "",
        var category: String? = ""
) : Parcelable {

    /**
     * A null written by writeToParcel comes back as null here; the empty-string defaults apply
     * only when constructed without arguments.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResFinishCategory> = object : Parcelable.Creator<ResFinishCategory> {
            override fun createFromParcel(source: Parcel): ResFinishCategory = ResFinishCategory(source)

            override fun newArray(size: Int): Array<ResFinishCategory?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(category)
    }

    override fun describeContents(): Int { return 0 }
}
