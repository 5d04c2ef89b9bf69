/*
 * Holds a title, summary, image path and optional ResWebtoon list, and makes them Parcelable. The
 * strings are written directly. The list goes out as a presence flag, a size and each element,
 * which the private constructor reads back in exactly that order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class Exhibition
(
    var title: String? = null,
    var summary: String? = null,
    var img_path: String? = null,
    var data: ArrayList<ResWebtoon>? = null
)
    : Parcelable
{
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else ArrayList<ResWebtoon?>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable<ResWebtoon>(Exhibition::class.java.classLoader)) } } as ArrayList<ResWebtoon>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(img_path)

        // A null list writes just 0. An empty list writes 1 then 0, so it still unparcels as empty
        // rather than null.
        if(data == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            for(i in data!!)
                parcel.writeParcelable(i, flags)
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Exhibition>
    {
        override fun createFromParcel(parcel: Parcel): Exhibition
        {
            return Exhibition(parcel)
        }

        override fun newArray(size: Int): Array<Exhibition?>
        {
            return arrayOfNulls(size)
        }
    }
}
