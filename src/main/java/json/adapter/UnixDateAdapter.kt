/*
 * Stores a Date as whole seconds since the epoch, rounding toward zero, so 1500 ms is written as 1
 * and read back as 1000 ms.
 */
package json.adapter

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import java.util.Date

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = Date::class)
class UnixDateAdapter : KSerializer<Date> {
	override fun serialize(encoder: Encoder, value: Date) {
		encoder.encodeLong(value.time / 1000)
	}

	override fun deserialize(decoder: Decoder): Date {
		val time = decoder.decodeLong()
		return Date(time * 1000)
	}
}
