/*
 * Serializes an enum as a string, writing the constant's SerialName when it has one and its Kotlin
 * name otherwise. Decoding accepts either form and falls back to a constant marked DefaultValue
 * when nothing matches.
 */
package json.adapter

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import java.io.IOException

@OptIn(InternalSerializationApi::class)
open class EnumAdapter<T : Enum<T>>(private val enumClass: Class<T>) : KSerializer<T> {
	override val descriptor: SerialDescriptor =
		buildSerialDescriptor(enumClass.simpleName, SerialKind.ENUM) {
			enumClass.enumConstants!!.forEach { enumConstant ->
				element(enumConstant.name, String.serializer().descriptor)
			}
		}

	override fun serialize(encoder: Encoder, value: T) {
		val searchField = value.javaClass.getField(value.name).getAnnotation(SerialName::class.java)
		encoder.encodeString(searchField?.value ?: value.name)
	}

	override fun deserialize(decoder: Decoder): T {
		val string = decoder.decodeString()
		var defaultEnumValue: T? = null
		// Constants are checked in declaration order, and a match returns at once, so no later
		// constant is looked at. If several constants carry DefaultValue and none matches, the
		// last one seen wins.
		enumClass.enumConstants?.forEach { enumCase ->
			// name으로 일치하는 것 반환
			if (enumCase.name == string) return enumCase
			val searchField = enumCase.javaClass.getField(enumCase.name).getAnnotation(SerialName::class.java)
			// SerialName으로 일치하는 것 반환
			if (searchField?.value == string) return enumCase
			val defaultField = enumClass.getField(enumCase.name).getAnnotation(DefaultValue::class.java)
			// default value 기억하기
			if (defaultField != null) defaultEnumValue = enumCase
		}
		// 일치하는 것 없으면 default 반환
		return defaultEnumValue ?: throw IOException("No matching enum field")
	}
}
