/*
 * Holds the menu state as public fields that Java reads directly, and moves through a Parcel as
 * one Gson JSON string. Every field is a nullable String, including ones that read like counts or
 * flags, so the reader must parse any number or yes/no value.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The menu/drawer state the server sends in every envelope (`menu`). */
class Menu(
    @JvmField var total_free_coin: String? = null,
    @JvmField var gift_ticket: String? = null,
    @JvmField var gift_menu_yn: String? = null,
    @JvmField var finish_ncoin_new_yn: String? = null,
    @JvmField var finish_ncoin_last_update: String? = null,
    @JvmField var last_toon_title: String? = null,
    @JvmField var last_img_path: String? = null,
    @JvmField var google_native_login: String? = null,
    @JvmField var naver_native_login: String? = null,
    @JvmField var facebook_native_login: String? = null,
    @JvmField var exposure_yn: String? = null,
    @JvmField var eltetec_pubkey: String? = null,
    @JvmField var change_password: String? = null,
    @JvmField var alarm_yn: String? = null,
    @JvmField var alarm_url: String? = null,
    @JvmField var login_banner_img: String? = null,
    @JvmField var register_banner_img: String? = null,
    @JvmField var event: String? = null,
    @JvmField var banner_free_ticket_want_top: String? = null,
    @JvmField var banner_free_ticket_want_bottom: String? = null,
    @JvmField var reward_desc: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Gson keys each value by its property name, e.g. total_free_coin, so a rename changes the key
     * and an older string would no longer fill that field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Menu> {
            // A missing key reads back as null because every parameter defaults to null.
            override fun createFromParcel(parcel: Parcel): Menu = Gson().fromJson(parcel.readString(), Menu::class.java)
            override fun newArray(size: Int): Array<Menu?> = arrayOfNulls(size)
        }
    }
}
