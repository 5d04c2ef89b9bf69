/*
 * Builds Retrofit request and response converters that share one media type and one
 * FormatSerializer. For each requested Java type it resolves a serialization descriptor from the
 * format's module. That descriptor goes to GenreTabBinding for outgoing bodies or to
 * ResponseBodyConverter for incoming ones.
 */
package app.retrofit

import app.retrofit.Serializer.FormatSerializer
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import serialization.SerializerResolver

class SerializationConverterFactory(mediaType: MediaType, serializer: FormatSerializer) :
    Converter.Factory() {

    val mediaType: MediaType
    val serializer: FormatSerializer

    init {
        this.mediaType = mediaType
        this.serializer = serializer
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val mediaType = mediaType
        val serializer = serializer
        val serialization = SerializerResolver.resolve(serializer.format.module(), type)
        // Argument order matters: this GenreTabBinding constructor takes media type, descriptor
        // and serializer in that order.
        return GenreTabBinding(mediaType, serialization, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val serializer = serializer
        val serialization = SerializerResolver.resolve(serializer.format.module(), type)
        return ResponseBodyConverter(serialization, serializer)
    }
}
