/*
 * Holds one comic's catalog fields from the network and lets the object travel between Android
 * components inside a Parcel. writeToParcel writes the thirteen string fields first, then icon,
 * badge, tags and coin_cnt. CREATOR reads them back in exactly that order, so adding, removing or
 * moving a field means editing both sides together. Each nullable non-string field is preceded by
 * an int flag, 0 for null and 1 for present.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * 툰 정보  (Comic Info VO)
 */
data class Catalog(
    var toon_idx: String? = "",            //툰 식별자
    var toon_type: String? = "",           //코믹 타입
    var title: String? = "",               //코믹 제목
    var adult_yn: String? = "",            //성인 여부
    var author: String? = "",              //작가
    var img_path: String? = "",            //표지 이미지
    var img_non_adult_path: String? = "",  //비성인 표지 이미지
    var bridge: String? = "",
    var genre: String? = "",               //장르
    var update_yn: String? = "",           //업데이트 여부
    var free_ticket_yn: String? = "",      //무료 티켓
    var free_ticket_12h: String? = "",     //12시간 무료 티켓
    var free_text: String? = "",           //무료 문구
    var icon: ResIcon? = null,               //아이콘
    var badge: String? = null,               //배지
    var tags: ArrayList<ResTag>? = null,       //태그
    var coin_cnt: Int? = 0                //코인 수
) : Parcelable {

    override fun describeContents() = 0
    /**
     * The write order here is the wire format shared with createFromParcel; any mismatch shifts
     * every later read and corrupts the rebuilt object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(toon_idx)
        writeString(toon_type)
        writeString(title)
        writeString(adult_yn)
        writeString(author)
        writeString(img_path)
        writeString(img_non_adult_path)
        writeString(bridge)
        writeString(genre)
        writeString(update_yn)
        writeString(free_ticket_yn)
        writeString(free_ticket_12h)
        writeString(free_text)
        // Icon: a flag of 0 means null and nothing else is written for it; a flag of 1 is followed
        // by the icon's own parcel data.
        icon.let { src ->
            if(src==null) writeInt(0)
            else {
                writeInt(1)
                src.writeToParcel(dest, flags)
            }
        }
        writeString(badge)
        // 존재 플래그, 개수, 각 항목 순으로 기록
        tags?.also { to ->
            writeInt(1)
            // Example: two tags are written as 1, 2, then each tag's data; an empty list is
            // written as 1, 0 and reads back as an empty list, not null.
            writeInt(to.size)
            to.iterator().apply {
                while(hasNext()) next().let {
                    it.writeToParcel(dest,flags)
                }
            }
        } ?: writeInt(0)
        // A coin_cnt of 5 is written as 1 then 5, while null is written as a single 0, so a count
        // of zero stays distinct from null.
        coin_cnt.let { src ->
            if(src==null) writeInt(0)
            else {
                writeInt(1)
                writeInt(src)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Catalog> = object : Parcelable.Creator<Catalog> {
            // Arguments go in the constructor's positional order, which matches the write order
            // above.
            override fun createFromParcel(parcel: Parcel) = Catalog(
                parcel.readString(), // toon_idx
                parcel.readString(), // toon_type
                parcel.readString(), // title
                parcel.readString(), // adult_yn
                parcel.readString(), // author
                parcel.readString(), // img_path
                parcel.readString(), // img_non_adult_path
                parcel.readString(), // bridge
                parcel.readString(), // genre
                parcel.readString(), // update_yn
                parcel.readString(), // free_ticket_yn
                parcel.readString(), // free_ticket_12h
                parcel.readString(), // free_text
                (if (parcel.readInt() == 0) null else ResIcon.CREATOR.createFromParcel(parcel)), // icon
                parcel.readString(), // badge
                (if (parcel.readInt() == 0) null else arrayListOf<ResTag>().apply {
                    // Reads the count, then that many tags through the parcelize creator for
                    // ResTag; a count of 0 leaves the list empty.
                    parcel.readInt().also { for (i in 0 until it) add(kotlinx.parcelize.parcelableCreator<ResTag>().createFromParcel(parcel)) }
                }),
                (if(parcel.readInt()==0) null else parcel.readInt())     //coin_cnt
            )
            // Array slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<Catalog?>(size)
        }
    }
}
