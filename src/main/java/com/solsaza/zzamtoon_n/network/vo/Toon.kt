package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * The title an opened episode belongs to (DetailData.toon).
 */
data class Toon(
    var toon_idx: Int = 0,
    var title: String? = null,
    var art_idx: String? = null,
    var ep: String? = null,
    var ep_title: String? = null,
    var prev_art_idx: String? = null,
    var next_art_idx: String? = null,
    var free_ticket_yn: String? = null,
    var free_ticket_rent_period: Int = 0,
    var free_ticket_reuse_time: String? = null,
) : Parcelable {
    constructor(p: Parcel) : this(
        p.readInt(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString(), p.readInt(), p.readString()
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(toon_idx)
        for (s in arrayOf(title, art_idx, ep, ep_title, prev_art_idx, next_art_idx, free_ticket_yn)) p.writeString(s)
        p.writeInt(free_ticket_rent_period)
        p.writeString(free_ticket_reuse_time)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Toon> {
        override fun createFromParcel(p: Parcel) = Toon(p)
        override fun newArray(size: Int): Array<Toon?> = arrayOfNulls(size)
    }
}
