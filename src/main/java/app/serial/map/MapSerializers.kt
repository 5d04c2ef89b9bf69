/*
 * Builds a MapSerializer from key and value serializers, and makes a serializer nullable, reusing
 * it as-is when its descriptor is already nullable instead of wrapping it again.
 */
package app.serial.map

import serialization.Serializer
import serializers.MapSerializer
import serializers.NullableSerializer

fun <K, V> mapSerializer(
    keySerializer: Serializer<K>,
    valueSerializer: Serializer<V>
): MapSerializer<K, V> {
    return MapSerializer(keySerializer, valueSerializer)
}

fun <T : Any> Serializer<T>.nullableSerializer(): Serializer<T?> {
    return when {
        descriptor.isNullable -> this as Serializer<T?>
        else -> NullableSerializer(this)
    }
}
