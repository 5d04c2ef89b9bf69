/*
 * Parcelable genre entry with index, name and a mutable type that starts as "finish" and survives
 * parceling.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResGenre(
    var genre_idx: String,
    var genre: String
): Parcelable {

    /**
     * Non-null assertions throw if either leading string is null. The body runs after type's
     * initializer, so a null third string keeps "finish" while any other value replaces it.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    ) {
        type = source.readString() ?: type
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResGenre> = object : Parcelable.Creator<ResGenre> {
            override fun createFromParcel(source: Parcel): ResGenre = ResGenre(source)

            override fun newArray(size: Int): Array<ResGenre?> = arrayOfNulls(size)
        }
    }

    /**
     * Written in the order the Parcel constructor reads them: genre_idx, then genre, then type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(genre_idx)
        dest.writeString(genre)
        dest.writeString(type)
    }

    override fun describeContents(): Int { return 0 }


    var type: String = "finish"
}
