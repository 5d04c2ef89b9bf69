/*
 * Holds one cut record and makes it Parcelable so it can be passed between Android components.
 * writeToParcel writes the twenty-one constructor fields in a fixed order. CREATOR rebuilds an
 * instance by reading them back in that same order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * 컷 결과
 ************************************************************************************************* */
data class ResCut(
        var cut_idx: String? = "",
        var art_idx: String? = "",
        var ep: String? = "",
        var description: String? = "",
        var cut_img_path: String? = "",
        var sale_type: String? = "",
        var free_ticket: String? = null,
        var graph_yn: String? = "",
        var free_ticket_graph: Int = 0,
        var free_ticket_text: String? = "",
        var free_ticket_text_search: String? = "",
        var free_ticket_reuse_time: String? = "",
        var free_ticket_rent_period: Int = 0,
        var free_ticket_except_order: String? = "",
        var free_yn: String? = "",
        var coin: String? = "",
        var own_yn: String? = "",
        var turn_order_text: String? = "",
        var cut_img_width: String? = "",
        var cut_img_height: String? = "",
        var character_name: String? = ""
) : ResWebtoon(), Parcelable {

    /**
     * Writes each field in constructor order, using writeString for the strings and writeInt for
     * free_ticket_graph and free_ticket_rent_period. Reading is purely positional, so any added,
     * removed or reordered field must be changed identically here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cut_idx)
        parcel.writeString(art_idx)
        parcel.writeString(ep)
        parcel.writeString(description)
        parcel.writeString(cut_img_path)
        parcel.writeString(sale_type)
        parcel.writeString(free_ticket)
        parcel.writeString(graph_yn)
        parcel.writeInt(free_ticket_graph)
        parcel.writeString(free_ticket_text)
        parcel.writeString(free_ticket_text_search)
        parcel.writeString(free_ticket_reuse_time)
        parcel.writeInt(free_ticket_rent_period)
        parcel.writeString(free_ticket_except_order)
        parcel.writeString(free_yn)
        parcel.writeString(coin)
        parcel.writeString(own_yn)
        parcel.writeString(turn_order_text)
        parcel.writeString(cut_img_width)
        parcel.writeString(cut_img_height)
        parcel.writeString(character_name)
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag is not
     * set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResCut> {
            override fun createFromParcel(parcel: Parcel): ResCut {
                // Passes the reads positionally to the constructor, so the ninth and thirteenth
                // reads must stay readInt. A null written by writeString comes back as null, not
                // the "" default.
                return ResCut(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            // Returns a null-filled array of the requested size for the unparceling code to fill
            // when reading a typed ResCut array.
            override fun newArray(size: Int): Array<ResCut?> {
                return arrayOfNulls(size)
            }
        }
    }


}
