/*
 * Carries a banner's ep_img_path and art_idx strings and writes them to a Parcel, which CREATOR
 * reads back in the same order to rebuild the object.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ResTopMenuBanner(
        var ep_img_path: String? = "",
        var art_idx: String? = ""
) : Banner(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ep_img_path)
        parcel.writeString(art_idx)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResTopMenuBanner> {
            override fun createFromParcel(parcel: Parcel): ResTopMenuBanner {
                // Reads the two strings in the order writeToParcel wrote them; swapping either
                // side would put ep_img_path into art_idx.
                return ResTopMenuBanner(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ResTopMenuBanner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
