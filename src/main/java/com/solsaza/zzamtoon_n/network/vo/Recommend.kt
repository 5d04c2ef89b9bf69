/*
 * Three-field value that Gson writes to a Parcel as one JSON string and reads back into a new
 * instance.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A toon recommended on the detail page. */
class Recommend(
    @JvmField var toon_idx: Int = 0,
    @JvmField var title: String? = null,
    @JvmField var img_path: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Recommend> {
            // When the string lacks toon_idx, it comes back as 0, and the two strings come back as
            // null.
            override fun createFromParcel(parcel: Parcel): Recommend = Gson().fromJson(parcel.readString(), Recommend::class.java)
            override fun newArray(size: Int): Array<Recommend?> = arrayOfNulls(size)
        }
    }
}
