/*
 * Defines the two-way contract between a text format and OkHttp bodies. FormatSerializer
 * implements it by reading and writing whole bodies as strings through a TextFormat.
 */
package app.retrofit

import formats.DefaultTextFormat
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import serialization.TextFormat

abstract class Serializer {

    class FormatSerializer(format: DefaultTextFormat) : Serializer() {

        val format: TextFormat = format

        @Throws(IOException::class)
        override fun deserialize(type: serialization.Serializer, body: ResponseBody): Any? {
            // string() reads the entire body into memory and closes it, so the body cannot be read
            // a second time.
            val string = body.string()
            return format.decode(type, string)
        }

        override fun serialize(contentType: MediaType, type: serialization.Serializer, value: Any?): RequestBody {
            val format2 = format
            return RequestBody.create(contentType, format2.encode(type, value))
        }
    }

    @Throws(IOException::class)
    abstract fun deserialize(type: serialization.Serializer, body: ResponseBody): Any?

    abstract fun serialize(contentType: MediaType, type: serialization.Serializer, value: Any?): RequestBody
}
