/*
 * Holds a toon and its neighbouring episodes as public Java fields and parcels itself as one Gson
 * JSON string. The Int fields (toon_idx, next_coin, free_ticket_rent_period and free_ticket_graph)
 * default to 0, so an absent value reads the same as a real zero.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The toon a viewer page belongs to, with its next episode. */
class Toon(
    @JvmField var toon_idx: Int = 0,
    @JvmField var title: String? = null,
    @JvmField var author: String? = null,
    @JvmField var img_path: String? = null,
    @JvmField var prev_art_idx: String? = null,
    @JvmField var next_art_idx: String? = null,
    @JvmField var next_title: String? = null,
    @JvmField var next_ep: String? = null,
    @JvmField var next_coin: Int = 0,
    @JvmField var sale_type: String? = null,
    @JvmField var display_yn: String? = null,
    @JvmField var free_ticket_rent_period: Int = 0,
    @JvmField var free_ticket_reuse_time: String? = null,
    @JvmField var free_ticket_text: String? = null,
    @JvmField var free_ticket_text_search: String? = null,
    @JvmField var free_ticket_except_order: String? = null,
    @JvmField var free_ticket_graph: Int = 0,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The whole object becomes one string, so new properties need no parcel code, and their names
     * become the JSON keys.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Toon> {
            override fun createFromParcel(parcel: Parcel): Toon = Gson().fromJson(parcel.readString(), Toon::class.java)
            override fun newArray(size: Int): Array<Toon?> = arrayOfNulls(size)
        }
    }
}
