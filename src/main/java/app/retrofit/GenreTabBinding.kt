/*
 * Holds either a layout, tab bar and pager, or a media type, serialization descriptor and
 * serializer, in the same three untyped fields, and as a Retrofit converter turns a value into a
 * request body.
 */
package app.retrofit

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.retrofit.Serializer.FormatSerializer
import com.google.android.material.tabs.TabLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class GenreTabBinding : Converter<Any?, RequestBody> {

    val serializer: Any?
    val javaType: Any?
    val contentType: Any?

    constructor(layout: LinearLayout, tabLayout: TabLayout, pager: ViewPager2) {
        this.contentType = layout
        this.javaType = tabLayout
        this.serializer = pager
    }

    constructor(contentType: MediaType, javaType: serialization.Serializer, serializer: FormatSerializer) {
        this.contentType = contentType
        this.javaType = javaType
        this.serializer = serializer
    }

    /**
     * Works only for objects built with the second constructor: the fields are cast back to
     * MediaType, the descriptor and Serializer, and any other contents make a cast throw
     * ClassCastException.
     */
    override fun convert(value: Any?): RequestBody? {
        val contentType = contentType
        val javaType = javaType
        val serializer = serializer as Serializer?
        return serializer!!.serialize(contentType as MediaType, javaType as serialization.Serializer, value)
    }
}
