/*
 * Moves through a Parcel as one Gson JSON string; unlike the other value classes, its properties
 * lack @JvmField, so Java code reaches them through getters and setters such as getMove().
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A popup or banner from the server: where it moves to (move, ref_idx, sub_idx, url), its image and tracking. */
class Popup(
    var move: String? = null,
    var ref_idx: Int? = null,
    var sub_idx: String? = null,
    var url: String? = null,
    var img_path: String? = null,
    var tracking_url: String? = null,
    var exposure_tracking_url: String? = null,
    var login_check: String? = null,
    var from_quick_menu: String? = null,
    var color_title: String? = null,
    var middle_title: Array<String?>? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * ref_idx is Int? rather than Int, so an absent index stays null instead of reading as 0;
     * middle_title goes in as a JSON array.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Popup> {
            override fun createFromParcel(parcel: Parcel): Popup = Gson().fromJson(parcel.readString(), Popup::class.java)
            override fun newArray(size: Int): Array<Popup?> = arrayOfNulls(size)
        }
    }
}
