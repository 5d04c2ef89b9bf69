/*
 * Holds a discount's percent, coin, won amount and minimum purchase round, and flattens it into a
 * Parcel so it can be passed between Android components; writeToParcel and createFromParcel must
 * handle the fields in the same order.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

data class DiscountInfo(
    var discount_per: String? = "",
    var discount_coin: String? = "",
    var discount_won: Int? = 0,
    var min_purchase_round: String? = "",
) : Parcelable{

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscountInfo>{
            override fun createFromParcel(parcel: Parcel) : DiscountInfo{
                return DiscountInfo(
                    discount_per = parcel.readString(),
                    discount_coin = parcel.readString(),
                    // a leading 0 marks a null value, otherwise the value follows
                    discount_won = if (parcel.readInt() == 0) null else parcel.readInt(),
                    min_purchase_round = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<DiscountInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discount_per)
        dest.writeString(discount_coin)
        // Copied to a local val so the null check smart-casts it to Int for writeInt.
        val discountWon = discount_won
        if (discountWon == null) {
            dest.writeInt(0)
        } else {
            // A present value takes two ints, flag 1 then the amount; null takes only the 0 flag.
            dest.writeInt(1)
            dest.writeInt(discountWon)
        }
        dest.writeString(min_purchase_round)

    }

}
