/*
 * Wraps a single nullable title and parcels it as Gson JSON, e.g. {"title":"x"}, rather than
 * writing the string directly.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The heading of the recommendation row on the episode page. */
class RecommendTitle(
    @JvmField var title: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * With a null title, Gson leaves the key out and writes {}, which reads back as a title of
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendTitle> {
            override fun createFromParcel(parcel: Parcel): RecommendTitle = Gson().fromJson(parcel.readString(), RecommendTitle::class.java)
            override fun newArray(size: Int): Array<RecommendTitle?> = arrayOfNulls(size)
        }
    }
}
