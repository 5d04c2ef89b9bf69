/*
 * Immutable 128-bit UUID held as two Longs, ordered by comparing the high half and then the low
 * half as unsigned numbers. Java serialization goes through UuidSerialized: writeReplace swaps it
 * in on write, and readObject rejects a direct stream. toString writes the 16 bytes as the
 * 36-character 8-4-4-4-12 hex form.
 */
package uuid

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

import hex.HexBytes

public class Uuid(
    public val mostSigBits: Long,
    public val leastSigBits: Long,
) : Comparable<Uuid>, Serializable {

    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    private fun writeReplace(): Any = UuidSerialized(mostSigBits, leastSigBits)

    override fun compareTo(other: Uuid): Int = when {
        // Comparison is unsigned, so a half with its top bit set, such as 0x8000000000000000,
        // sorts after 0x7FFFFFFFFFFFFFFF.
        mostSigBits != other.mostSigBits -> java.lang.Long.compareUnsigned(mostSigBits, other.mostSigBits)
        else -> java.lang.Long.compareUnsigned(leastSigBits, other.leastSigBits)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Uuid -> false
        else -> mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // Equal UUIDs give the same xor, so they hash equal.
        return (mostSigBits xor leastSigBits).hashCode()
    }

    override fun toString(): String {
        // Each byte becomes two hex characters, with dashes at indexes 8, 13, 18 and 23, for 36
        // characters in all.
        val bytes = ByteArray(36)
        // value, target, target offset, first byte, end byte
        HexBytes.formatBytesInto(mostSigBits, bytes, 0, 0, 4) // 8 symbols
        bytes[8] = '-'.code.toByte()
        HexBytes.formatBytesInto(mostSigBits, bytes, 9, 4, 6) // 4 symbols
        bytes[13] = '-'.code.toByte()
        HexBytes.formatBytesInto(mostSigBits, bytes, 14, 6, 8) // 4 symbols
        bytes[18] = '-'.code.toByte()
        HexBytes.formatBytesInto(leastSigBits, bytes, 19, 0, 2) // 4 symbols
        bytes[23] = '-'.code.toByte()
        HexBytes.formatBytesInto(leastSigBits, bytes, 24, 2, 8) // 12 symbols
        return String(bytes, Charsets.US_ASCII)
    }

    public companion object {
        /**
         * Shared all-zero instance that UuidSerialized reuses on read.
         */
        public val NIL: Uuid = Uuid(
            mostSigBits = 0,
            leastSigBits = 0,
        )
    }
}
