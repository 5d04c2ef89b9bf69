package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * Heading of the recommendation block of an episode list (DataEpisode.recommendTitle).
 */
data class RecommendTitle(var title: String? = null, var sub_title: String? = null) : Parcelable {
    constructor(p: Parcel) : this(p.readString(), p.readString())

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(title)
        p.writeString(sub_title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecommendTitle> {
        override fun createFromParcel(p: Parcel) = RecommendTitle(p)
        override fun newArray(size: Int): Array<RecommendTitle?> = arrayOfNulls(size)
    }
}
