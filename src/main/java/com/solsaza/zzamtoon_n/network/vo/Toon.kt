package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The toon a viewer page belongs to, with its next episode. */
class Toon(
    @JvmField var toon_idx: Int = 0,
    @JvmField var title: String? = null,
    @JvmField var author: String? = null,
    @JvmField var img_path: String? = null,
    @JvmField var prev_art_idx: String? = null,
    @JvmField var next_art_idx: String? = null,
    @JvmField var next_title: String? = null,
    @JvmField var next_ep: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Toon> {
            override fun createFromParcel(parcel: Parcel): Toon = Gson().fromJson(parcel.readString(), Toon::class.java)
            override fun newArray(size: Int): Array<Toon?> = arrayOfNulls(size)
        }
    }
}
