/*
 * Holds two optional deal lists, each with its own title and summary, and parcels them. Both lists
 * go through the same presence-flag helpers in the companion, and the constructor reads the six
 * fields in exactly the order writeToParcel writes them.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class HotDealOfMain(
        var free_ticket_list: ArrayList<ResHotDeal>? = null,
        var free_ticket_title: String? = null,
        var free_ticket_summary: String? = null,
        var whole_list: ArrayList<ResHotDeal>? = null,
        var whole_title: String? = null,
        var whole_summary: String? = null
) : Parcelable {
    /**
     * Reading must mirror writeToParcel: a list, two strings, a list, two strings.
     */
    constructor(parcel: Parcel) : this(
            readHotDealList(parcel),
            parcel.readString(),
            parcel.readString(),
            readHotDealList(parcel),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeHotDealList(parcel, free_ticket_list, flags)
        parcel.writeString(free_ticket_title)
        parcel.writeString(free_ticket_summary)
        writeHotDealList(parcel, whole_list, flags)
        parcel.writeString(whole_title)
        parcel.writeString(whole_summary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotDealOfMain> {
        override fun createFromParcel(parcel: Parcel): HotDealOfMain {
            return HotDealOfMain(parcel)
        }

        override fun newArray(size: Int): Array<HotDealOfMain?> {
            return arrayOfNulls(size)
        }

        // A 0/1 presence flag, then the size, then each deal written in place
        private fun readHotDealList(parcel: Parcel): ArrayList<ResHotDeal>? {
            // A leading 0 means the list was null and nothing else was written for it, so no size
            // is read.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<ResHotDeal>(size)
            for (i in 0 until size) {
                // Entries are rebuilt straight through ResHotDeal's creator with no class name in
                // the stream, so each one comes back as a plain ResHotDeal.
                list.add(ResHotDeal.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        private fun writeHotDealList(parcel: Parcel, list: ArrayList<ResHotDeal>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
            } else {
                // A present list writes 1, then its size, then each deal; two deals give 1, 2,
                // deal, deal.
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
