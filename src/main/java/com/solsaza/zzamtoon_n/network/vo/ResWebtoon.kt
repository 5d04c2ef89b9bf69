/*
 * Holds one webtoon entry from the network layer. Gson fills the properties from JSON, and
 * Android's Parcel machinery copies the object between components. writeToParcel flattens every
 * property into a Parcel in declaration order. The nested Creator rebuilds an object by reading
 * the same values back in that same order and passing them positionally to the constructor. The
 * optional tags and icon are each preceded by an int presence flag, so a null value survives the
 * round trip. Adding, removing or reordering any property means changing the constructor, the
 * writer and the reader together.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Most strings default to empty, but free_ticket_yn and free_ticket_12h default to "N", bridge to
 * "E", and remain_ticket to -1.
 */
open class ResWebtoon(
    // 작품 번호
    var toon_idx: Int = 0,

    // 작품명
    var title: String? = "",
    // 작품 부제목
    var title_sub: String? = "",

    // 장르
    var genre: String? = "",

    // 원작자
    var author: String? = "",

    var summary: String? = "",

    // 작품 소개글 숏 서머리
    var short_summary: String? = "",

    // 세로 썸네일
    var img_path: String? = "",

    // 워터마크 없는 가로 이미지
    var big_img_path: String? = "",

    // 최신 에피소드 idx
    var up_episode: String? = "",

    // 업데이트 여부
    var update_yn: String? = "",

    // "노출일"
    var date: String? = "",

    // "순위"
    var rank: String? = "",

    // "업데이트"
    var update: String? = "",

    // "무료 사이트 Y : 무료/ N : 유료"
    var free_webtoon: String? = "",

    // "추천 웹툰 Y : 추천 / N : 미추천"
    var recommend_yn: String? = "",

    // 무료 에피초드 갯수
    var free_episode_cnt: String? = "",

    // 기간 내 무료 작품 유무 체크
    var date_free_yn: String? = "",

    // 별점
    var grade_point: String? = "",

    // 15세 이용가 유무
    var fifteen_yn: String? = "",

    // 19세 이용가 유무
    var adult_yn: String? = "",

    var fixed_yn: String? = "",

    // 공개작품 / 비공개작품 구분
    var open_yn: String? = "",

    // 공개작품일 경우 오픈 날짜
    var open_date: String? = "",

    var publish_type: String? = "",

    var free_text: String? = "",

    var episode: String? = null,

    // Array weekday
    var day_array: String? = null,

    // 12시간 무료 열람권 사용한 작품일 경우 y
    var free_ticket_yn: String? = "N",

    // 무료 열람권 사용 12시간 남은 시간
    var free_ticket_12h: String? = "N",

    // 업데이트 날짜 문구 merge
    var update_episode: String? = "",

    // Sub genre
    var sub_genre: String? = "",

    // Fixed tag list
    var tags: ArrayList<ResTag>? = null,

    // 웹툰 아이콘(좌상단)
    var icon: ResIcon? = null,

    // 마케팅 배지
    var badge: String? = "",

    // 읽음 여부
    @field:SerializedName("read_yn") var read_yn: String? = "",

    // 연재 릴레이 텍스트
    var relay_text: String? = "",

    // 신작 유무
    var new_yn: String? = "",

    var sale_remain_text: String? = "",

    // 남은 FREE 작품 횟수
    var remain_ticket: Int = -1,

    // Bridge
    var bridge: String? = "E",

    var read: String? = "",

    // Turn order
    var turn_order: String? = "",

    // Total number of episodes
    var all_episode_count: String? = ""
) : Parcelable {

    // Returning 0 declares that the flattened form holds no special contents such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // writeString accepts null, so nullable string properties need no presence flag; only the two
    // object-valued properties get one.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(toon_idx)
        dest.writeString(title)
        dest.writeString(title_sub)
        dest.writeString(genre)
        dest.writeString(author)
        dest.writeString(summary)
        dest.writeString(short_summary)
        dest.writeString(img_path)
        dest.writeString(big_img_path)
        dest.writeString(up_episode)
        dest.writeString(update_yn)
        dest.writeString(date)
        dest.writeString(rank)
        dest.writeString(update)
        dest.writeString(free_webtoon)
        dest.writeString(recommend_yn)
        dest.writeString(free_episode_cnt)
        dest.writeString(date_free_yn)
        dest.writeString(grade_point)
        dest.writeString(fifteen_yn)
        dest.writeString(adult_yn)
        dest.writeString(fixed_yn)
        dest.writeString(open_yn)
        dest.writeString(open_date)
        dest.writeString(publish_type)
        dest.writeString(free_text)
        dest.writeString(episode)
        dest.writeString(day_array)
        dest.writeString(free_ticket_yn)
        dest.writeString(free_ticket_12h)
        dest.writeString(update_episode)
        dest.writeString(sub_genre)
        if (tags == null) {
            dest.writeInt(0)
        } else {
            // The also block runs once before iteration and writes the presence flag 1 and then
            // the count. A list of two tags writes 1, 2 and then both tag payloads. An empty list
            // writes 1, 0 and is read back as an empty list, not null.
            for (i in tags!!.also { dest.writeInt(1); dest.writeInt(it.size) }) {
                (i as ResTag).writeToParcel(dest, flags)
            }
        }
        // A null icon writes only 0; otherwise 1 is followed by the icon's own payload, which
        // ResIcon.CREATOR reads back.
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon!!.writeToParcel(dest, flags)
        }
        dest.writeString(badge)
        dest.writeString(read_yn)
        dest.writeString(relay_text)
        dest.writeString(new_yn)
        dest.writeString(sale_remain_text)
        // This is the second raw int after toon_idx, so the reader must call readInt at exactly
        // the matching position.
        dest.writeInt(remain_ticket)
        dest.writeString(bridge)
        dest.writeString(read)
        dest.writeString(turn_order)
        dest.writeString(all_episode_count)
    }

    class Creator : Parcelable.Creator<ResWebtoon> {
        /**
         * The result is always a plain ResWebtoon instance. Kotlin evaluates arguments left to
         * right, which is what lets these positional reads line up with the write order.
         */
        override fun createFromParcel(source: Parcel): ResWebtoon {
            return ResWebtoon(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else {
                    // tag count, then each tag
                    val size = source.readInt()
                    // The capacity comes from the count read from the parcel; a negative count
                    // makes the ArrayList constructor throw before the loop starts.
                    val list = ArrayList<ResTag>(size)
                    var i = 0
                    while (i != size) {
                        // Each tag is read with the creator from kotlinx.parcelize, so its layout
                        // must match what ResTag.writeToParcel wrote for each element.
                        list.add(kotlinx.parcelize.parcelableCreator<ResTag>().createFromParcel(source))
                        i++
                    }
                    list
                },
                if (source.readInt() == 0) null else ResIcon.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * The framework calls this when reading a typed array of these objects, and every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<ResWebtoon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResWebtoon> = Creator()
    }
}
