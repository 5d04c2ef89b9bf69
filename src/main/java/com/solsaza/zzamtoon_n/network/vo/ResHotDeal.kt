/*
 * Hot-deal webtoon adding four nullable strings for free-ticket times, discount percent and
 * minimum purchase round, parceled as four strings in fixed order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResHotDeal(
    var free_ticket_before_time: String? = "",
    var free_ticket_reuse_time: String? = "",
    var discount_per: String? = "",
    var min_purchase_round: String? = ""
) : ResWebtoon(), Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * Writes the four fields declared here, in the same order the Parcel constructor reads them
     * back; a null goes out and returns as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(free_ticket_before_time)
        parcel.writeString(free_ticket_reuse_time)
        parcel.writeString(discount_per)
        parcel.writeString(min_purchase_round)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<ResHotDeal> {
        override fun createFromParcel(parcel: Parcel): ResHotDeal { return ResHotDeal(parcel) }
        override fun newArray(size: Int): Array<ResHotDeal?> { return arrayOfNulls(size) }
    }
}
