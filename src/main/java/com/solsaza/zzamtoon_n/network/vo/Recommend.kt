package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * A title recommended at the end of an episode (DetailData.recommend_toon).
 */
data class Recommend(var toon_idx: Int = 0, var title: String? = null, var img_path: String? = null) : Parcelable {
    constructor(p: Parcel) : this(p.readInt(), p.readString(), p.readString())

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(toon_idx)
        p.writeString(title)
        p.writeString(img_path)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Recommend> {
        override fun createFromParcel(p: Parcel) = Recommend(p)
        override fun newArray(size: Int): Array<Recommend?> = arrayOfNulls(size)
    }
}
