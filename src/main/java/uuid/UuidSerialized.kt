/*
 * Serialized form of Uuid: writes the two halves as longs, high first, and reads them back in the
 * same order. readResolve turns the result into a Uuid, reusing NIL when both halves are zero. The
 * default arguments give the public no-arg constructor that Externalizable needs.
 */
package uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Serialized form of [Uuid] class.
 */
public class UuidSerialized(
    public var mostSigBits: Long = 0,
    public var leastSigBits: Long = 0,
) : Externalizable {
    /**
     * The read order must match writeExternal, or the halves swap.
     */
    override fun readExternal(input: ObjectInput) {
        mostSigBits = input.readLong()
        leastSigBits = input.readLong()
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSigBits)
        output.writeLong(leastSigBits)
    }

    private fun readResolve(): Any = when {
        mostSigBits == 0L && leastSigBits == 0L -> Uuid.NIL
        else -> Uuid(mostSigBits, leastSigBits)
    }

    private companion object {
        private const val serialVersionUID = 0L
    }
}
