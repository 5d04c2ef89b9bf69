/*
 * Holds six nullable string values and makes them Parcelable so they can cross Android component
 * boundaries. writeToParcel and the nested Creator mirror each other field by field, in
 * constructor order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class ServerInAppInfo(
        var site_idx: String? = null,
        var amount: String? = null,
        var coin_cnt: String? = null,
        var base_coin: String? = null,
        var added_coin: String? = null,
        var bonus_coin: String? = null

        ) : Parcelable {

    /**
     * Fields are read back by position only, so adding or reordering one here needs the same
     * change in createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(site_idx)
        dest.writeString(amount)
        dest.writeString(coin_cnt)
        dest.writeString(base_coin)
        dest.writeString(added_coin)
        dest.writeString(bonus_coin)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServerInAppInfo> {
        override fun createFromParcel(parcel: Parcel): ServerInAppInfo {
            return ServerInAppInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ServerInAppInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerInAppInfo> = Creator()
    }
}
