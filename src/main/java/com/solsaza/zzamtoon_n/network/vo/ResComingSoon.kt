/*
 * Holds one coming-soon toon entry as a data class that can travel through Android Parcels.
 * writeToParcel writes the two Int fields and then the fifteen nullable strings in declaration
 * order. The CREATOR companion reads them back in that same order into the constructor, so the two
 * lists must stay aligned.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResComingSoon(
    var toon_idx : Int = 0,
    var parent_idx : Int = 0,
    var season_idx : String? = "",
    var toon_type : String? = "",
    var title_eng : String? = "",
    var title_kor : String? = "",
    var monopoly_yn : String? = "",
    var open_date : String? = "",
    var adult_yn : String? = "",
    var diff_day : String? = "",
    var real_open_date : String? = "",
    var genre_idx : String? = "",
    var thumb_adult_n : String? = "",
    var thumb_adult_y : String? = "",
    var first_season_idx : String? = "",
    var img_path : String? = "",
    var go_season_toon_idx : String? = ""
):Parcelable {

    /**
     * This order is the parcel layout. A field added or moved here must change createFromParcel at
     * the same position, or every later value lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(toon_idx)
        parcel.writeInt(parent_idx)
        parcel.writeString(season_idx)
        parcel.writeString(toon_type)
        parcel.writeString(title_eng)
        parcel.writeString(title_kor)
        parcel.writeString(monopoly_yn)
        parcel.writeString(open_date)
        parcel.writeString(adult_yn)
        parcel.writeString(diff_day)
        parcel.writeString(real_open_date)
        parcel.writeString(genre_idx)
        parcel.writeString(thumb_adult_n)
        parcel.writeString(thumb_adult_y)
        parcel.writeString(first_season_idx)
        parcel.writeString(img_path)
        parcel.writeString(go_season_toon_idx)
    }

    /**
     * Returns 0 because the fields are only Ints and Strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ResComingSoon> {
        override fun createFromParcel(parcel: Parcel): ResComingSoon {
            // Arguments are positional, so a null string read back stays null instead of taking
            // the empty-string default.
            return ResComingSoon(
                parcel.readInt(),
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
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ResComingSoon?> {
            return arrayOfNulls(size)
        }
    }
}
