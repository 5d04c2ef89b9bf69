/*
 * Parcels itself as one JSON string from Gson; toon_idx is a plain Int defaulting to 0, and the
 * other four fields are nullable strings.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A comic (book) title in the comics list. */
class Comics(
    @JvmField var toon_idx: Int = 0,
    @JvmField var title: String? = null,
    @JvmField var img_path: String? = null,
    @JvmField var genre: String? = null,
    @JvmField var author: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Every field goes into the one string, so adding a property needs no change here, while
     * renaming one changes its JSON key.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comics> {
            override fun createFromParcel(parcel: Parcel): Comics = Gson().fromJson(parcel.readString(), Comics::class.java)
            override fun newArray(size: Int): Array<Comics?> = arrayOfNulls(size)
        }
    }
}
