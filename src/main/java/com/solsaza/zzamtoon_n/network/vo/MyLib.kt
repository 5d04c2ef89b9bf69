/*
 * Holds one entry of a user's library: a title's details, its next episode and its free-ticket
 * state. It is filled from JSON by Gson and moved between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and Creator.createFromParcel reads them
 * back by position in that same sequence, so the two must always change together.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys sale_type, fixed_yn, free_yn, coin and own_yn onto the next_-prefixed
 * properties through SerializedName. The other keys match the property names directly.
 */
data class MyLib(
    var toon_idx:Int = 0,
    var title:String? = null,
    var img_path:String? = null,
    var update_yn:String? = null,
    var genre:String? = null,
    var publish_type:String? = null,
    var re_publish_yn:String? = null,
    var fifteen_yn:String? = null,
    var adult_yn:String? = null,
    var author:String? = null,
    var next_art_idx: String? = null,
    var next_turn_order: String? = null,
    var next_turn_order_text: String? = null,
    var next_turn_order_tail: String? = null,
    @SerializedName("sale_type") var next_sale_type: String? = null,
    @SerializedName("fixed_yn") var next_fixed_yn: String? = null,
    @SerializedName("free_yn") var next_free_yn: String? = null,
    @SerializedName("coin") var next_coin: String? = null,
    @SerializedName("own_yn") var next_own_yn: String? = null,
    var last_popup: ResLastPopup? = null,
    var display_yn: String? = null,
    var free_ticket_yn: String? = "N",
    var free_ticket: String? = "N",
    var free_ticket_graph: Int = 0,
    var free_ticket_text: String? = null,
    var free_ticket_text_search: String? = null,
    var free_ticket_reuse_time: String? = "",
    var free_ticket_rent_period: Int = 0,
    var free_ticket_except_order: String? = null,
    var graph_yn: String? = null
): Parcelable {

    /**
     * Each write here must sit at the same position as its argument in the constructor, since the
     * reader passes values positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(toon_idx)
        dest.writeString(title)
        dest.writeString(img_path)
        dest.writeString(update_yn)
        dest.writeString(genre)
        dest.writeString(publish_type)
        dest.writeString(re_publish_yn)
        dest.writeString(fifteen_yn)
        dest.writeString(adult_yn)
        dest.writeString(author)
        dest.writeString(next_art_idx)
        dest.writeString(next_turn_order)
        dest.writeString(next_turn_order_text)
        dest.writeString(next_turn_order_tail)
        dest.writeString(next_sale_type)
        dest.writeString(next_fixed_yn)
        dest.writeString(next_free_yn)
        dest.writeString(next_coin)
        dest.writeString(next_own_yn)
        // presence flag precedes the nested popup
        if(last_popup == null) dest.writeInt(0) else{
            dest.writeInt(1)
            // The popup writes its own fields inline into this same parcel. If ResLastPopup's
            // creator does not read back exactly what it writes, every later field is misread.
            last_popup!!.writeToParcel(dest, flags)
        }

        dest.writeString(display_yn)
        dest.writeString(free_ticket_yn)
        dest.writeString(free_ticket)
        // Ints are interleaved with strings at fixed positions. Swapping a writeInt for a
        // writeString, or moving one, shifts every value that follows.
        dest.writeInt(free_ticket_graph)
        dest.writeString(free_ticket_text)
        dest.writeString(free_ticket_text_search)
        dest.writeString(free_ticket_reuse_time)
        dest.writeInt(free_ticket_rent_period)
        dest.writeString(free_ticket_except_order)
        dest.writeString(graph_yn)
    }


    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyLib> {
        override fun createFromParcel(parcel: Parcel): MyLib {
            // Arguments are read in constructor order. For a null popup the reader sees flag 0 and
            // reads no popup bytes, so display_yn is read next.
            return MyLib(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else ResLastPopup.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill when it
         * reads an array of MyLib.
         */
        override fun newArray(size: Int): Array<MyLib?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which the Android Parcelable machinery
         * looks up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyLib> = Creator()
    }
}
