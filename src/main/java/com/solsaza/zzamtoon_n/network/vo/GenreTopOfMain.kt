/*
 * Holds a genre name, its index and a list of webtoons, and parcels them: writeToParcel writes the
 * fields in a fixed order and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class GenreTopOfMain(var genre: String, var genre_idx: Int, var data: ArrayList<ResWebtoon>) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            ArrayList<ResWebtoon>().apply {
                    // read size of list
                    val size = parcel.readInt()

                    // read data into list; null entries are kept as written
                    @Suppress("UNCHECKED_CAST")
                    val items = this as ArrayList<ResWebtoon?>
                    for (i in 0 until size) {
                            // readParcelable uses the class name that writeParcelable stored, so a
                            // subclass entry such as MainBanner comes back as that subclass.
                            items.add(parcel.readParcelable<ResWebtoon>(GenreTopOfMain::class.java.classLoader))
                    }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.genre)
        parcel.writeInt(this.genre_idx)
        // The size is written first so the reader knows how many entries follow, for example 3 and
        // then three parcelables.
        parcel.writeInt(this.data.size)
        for (item in data) {
                parcel.writeParcelable(item, flags);
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GenreTopOfMain> {
        override fun createFromParcel(parcel: Parcel): GenreTopOfMain {
            return GenreTopOfMain(parcel)
        }

        override fun newArray(size: Int): Array<GenreTopOfMain?> {
            return arrayOfNulls(size)
        }
    }
}
