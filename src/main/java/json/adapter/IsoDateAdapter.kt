/*
 * Converts Date values to and from UTC timestamp strings with a literal Z suffix and whole-second
 * precision, using the one formatter held by each adapter instance.
 */
package json.adapter

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = Date::class)
class IsoDateAdapter : KSerializer<Date> {
	private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
		timeZone = TimeZone.getTimeZone("GMT")
	}

	override fun serialize(encoder: Encoder, value: Date) {
		// Milliseconds are dropped on write, so 12:00:00.750 encodes as 12:00:00Z.
		encoder.encodeString(format.format(value))
	}

	override fun deserialize(decoder: Decoder): Date {
		val date = decoder.decodeString()
		// Text that does not fit the pattern makes parse throw ParseException, and error is
		// reached only on a null result.
		return format.parse(date) ?: error("Invalid date format")
	}
}
