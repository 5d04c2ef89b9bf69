/*
 * Holds five nullable episode count and coin values and lets Android pass them between components
 * as a Parcelable. writeToParcel writes each field as a presence flag followed by the value only
 * when it is present. The private constructor, reached through CREATOR.createFromParcel, reads the
 * fields back in the same order. The parcel carries no field names, so that order must stay
 * identical in both places.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class EpisodeCoinInfo
(
    var iNonPurchaseEpisodeCnt: Int? = 0,
    var iNonPurchaseEpisodeCoin: Int? = 0,
    var iFreePurchaseEpisodeCnt: Int? = 0,
    var iFreePurchaseEpisodeCoin: Int? = 0,
    var iEpisodePayCnt: Int? = 0
)
    : Parcelable
{
    // Each value is preceded by a presence flag (0 = null)
    private constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt()
    )

    // Writes the fields in constructor order. For example, iNonPurchaseEpisodeCoin = 3 adds 1 then
    // 3, while null adds only 0. A reader that skipped a flag would misread every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        if(iNonPurchaseEpisodeCnt == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(iNonPurchaseEpisodeCnt!!)
        }

        if(iNonPurchaseEpisodeCoin == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(iNonPurchaseEpisodeCoin!!)
        }

        if(iFreePurchaseEpisodeCnt == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(iFreePurchaseEpisodeCnt!!)
        }

        if(iFreePurchaseEpisodeCoin == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(iFreePurchaseEpisodeCoin!!)
        }

        if(iEpisodePayCnt == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(iEpisodePayCnt!!)
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodeCoinInfo>
    {
        override fun createFromParcel(parcel: Parcel): EpisodeCoinInfo
        {
            return EpisodeCoinInfo(parcel)
        }

        /**
         * Gives the framework an array of the requested length, filled with nulls, for unparceling
         * arrays.
         */
        override fun newArray(size: Int): Array<EpisodeCoinInfo?>
        {
            return arrayOfNulls(size)
        }
    }
}
