/*
 * Parses base-10 unsigned 32-bit and 64-bit numbers, and maps characters and codes to the lexer's
 * token bytes and readable names. Both parsers share one shape: an optional single '+', then
 * digits only. Overflow is caught by a guard checked before each multiply and a wraparound check
 * after each add. The companion functions hold no state.
 */
package app.internal

import app.viewmodel.ItemSelectDialog
import com.google.android.gms.internal.measurement.zzow
import lexer.TokenTable
import provider.Parcelizer
import unsigned.UnsignedInt
import unsigned.UnsignedLong

class JsonUnsignedParser : Parcelizer {

    override fun create(): Any? {
        return zzow.zzd()
    }

    companion object {
        /**
         * The character code indexes TokenTable.CHAR_TOKENS directly.
         */
        fun byteForChar(c: Char): Byte {
            // Characters from '~' upward map to token 0.
            return if (c < '~') TokenTable.CHAR_TOKENS[c.code] else 0
        }

        fun parseUnsignedInt(s: String): UnsignedInt? {
            val radix: Int = 10
            ItemSelectDialog.checkRadix(radix)
            val len: Int = s.length
            if (len == 0) {
                return null
            }
            var startIndex = 0
            val firstChar: Char = s[0]
            // A first character below '0' must be a '+' followed by at least one digit, so "-5"
            // and "+" give null; any other non-digit is rejected later in the digit loop.
            if (firstChar < '0') { // Possible leading '+'
                startIndex = 1
                if (len == 1) { // Cannot have lone "+"
                    return null
                }
                if (firstChar != '+') {
                    return null
                }
            }
            var result = 0

            var i = startIndex
            val bound = len
            // coarse limit first, tightened once to the exact one for the radix
            var guard = 119304647
            while (i < bound) {
                val digit: Int = Character.digit(s[i].code, radix)
                if (digit < 0) {
                    return null
                }
                // Once result passes the coarse guard, the guard becomes 4294967295 / radix, which
                // is 429496729 for radix 10 and the largest value that can be multiplied by the
                // radix without wrapping; passing the guard a second time means there are too many
                // digits.
                if (Integer.compareUnsigned(result, guard) > 0) {
                    if (guard != 119304647) {
                        return null
                    }
                    guard = Integer.divideUnsigned(-1, radix)
                    if (Integer.compareUnsigned(result, guard) > 0) {
                        return null
                    }
                }
                // An add that wraps leaves result below product: for "4294967296", 429496729 * 10
                // = 4294967290, and adding 6 wraps to 0, giving null, while "4294967295" ends
                // exactly at the maximum.
                val product = result * radix
                result = digit + product
                // overflow on add
                if (Integer.compareUnsigned(result, product) < 0) {
                    return null
                }
                i++
            }
            return UnsignedInt(result)
        }

        fun parseUnsignedLong(s: String): UnsignedLong? {
            val radix: Int = 10
            ItemSelectDialog.checkRadix(radix) // validates the radix

            val len = s.length
            if (len == 0) {
                return null
            }

            var startIndex = 0
            val firstChar = s[0]
            if (firstChar < '0') { // Possible leading "+" sign
                startIndex = 1
                if (len == 1) { // Cannot have lone "+"
                    return null
                } else if (firstChar != '+') {
                    return null
                }
            }

            var result = 0L
            // coarse limit first, tightened once to the exact one for the radix
            var guard = 512409557603043100L

            for (i in startIndex..<len) {
                val digit = Character.digit(s[i].code, radix)
                if (digit < 0) {
                    return null
                }

                // Same two-stage guard as the Int parser; for radix 10 the exact limit is
                // 1844674407370955161, and "18446744073709551616" is then rejected by the
                // wraparound check.
                if (java.lang.Long.compareUnsigned(result, guard) > 0) {
                    if (guard != 512409557603043100L) {
                        return null
                    }
                    guard = java.lang.Long.divideUnsigned(-1L, radix.toLong())
                    if (java.lang.Long.compareUnsigned(result, guard) > 0) {
                        return null
                    }
                }

                val product = result * radix.toLong()
                // digit is never negative here, so the mask keeps its value.
                result = (digit.toLong() and 0xffffffffL) + product

                // overflow on add
                if (java.lang.Long.compareUnsigned(result, product) < 0) {
                    return null
                }
            }

            return UnsignedLong(result)
        }

        /**
         * Unlisted codes such as 0 and 3 are reported as "valid token".
         */
        fun describeToken(token: Byte): String {
            return when (token.toInt()) {
                1 -> "quotation mark '\"'"
                2 -> "string escape sequence '\\'"
                4 -> "comma ','"
                5 -> "colon ':'"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                10 -> "end of the input"
                127 -> "invalid token"
                else -> "valid token"
            }
        }
    }
}
