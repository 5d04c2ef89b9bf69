/*
 * Holds the user's fields publicly for Java and parcels them as one Gson JSON string. Coins are
 * split into the coin, bonus_coin and event_coin Ints, each 0 when absent, while the _yn fields
 * are plain nullable strings.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The signed-in user as the server sends it in every envelope (`user`). */
class User(
    @JvmField var user_idx: String? = null,
    @JvmField var user_id: String? = null,
    @JvmField var ext_name: String? = null,
    @JvmField var adult_yn: String? = null,
    @JvmField var fixed_yn: String? = null,
    @JvmField var comics_fixed_yn: String? = null,
    @JvmField var vip_membership_yn: String? = null,
    @JvmField var user_mod_gender: String? = null,
    @JvmField var popup_hidden_yn: String? = null,
    @JvmField var coin_contents_display_yn: String? = null,
    @JvmField var coin: Int = 0,
    @JvmField var bonus_coin: Int = 0,
    @JvmField var event_coin: Int = 0,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            // Builds a new User each time, so a parcelled user is a separate object from the one
            // written.
            override fun createFromParcel(parcel: Parcel): User = Gson().fromJson(parcel.readString(), User::class.java)
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
