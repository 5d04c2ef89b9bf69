/*
 * Carries an event theme's title, summary, image path, two type strings and an optional list of
 * ResWebtoon entries, and makes them Parcelable. The five strings go through writeString and
 * readString, which keep nulls on their own. The list is written as a presence flag, its size and
 * each element, and the private constructor reads that same sequence back.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class EventTheme
(
    var title: String? = null,
    var summary: String? = null,
    var img_path: String? = null,
    var event_theme_type: String? = null,
    var event_theme_thumb_type: String? = null,
    var data: ArrayList<ResWebtoon>? = null
)
    : Parcelable
{
    // The list is built as ArrayList<ResWebtoon?> because readParcelable can return null, then
    // cast to the declared type. For example, two items read as flag 1, count 2, then two
    // parcelables.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else ArrayList<ResWebtoon?>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable<ResWebtoon>(EventTheme::class.java.classLoader)) } } as ArrayList<ResWebtoon>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(img_path)
        parcel.writeString(event_theme_type)
        parcel.writeString(event_theme_thumb_type)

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

    companion object CREATOR : Parcelable.Creator<EventTheme>
    {
        override fun createFromParcel(parcel: Parcel): EventTheme
        {
            return EventTheme(parcel)
        }

        override fun newArray(size: Int): Array<EventTheme?>
        {
            return arrayOfNulls(size)
        }
    }
}
