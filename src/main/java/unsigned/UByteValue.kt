/*
 * Holds a byte constant typed as UByte; getType looks up the module's UByte class and falls back
 * to an error type when it is missing.
 */
package unsigned

import descriptors.ModuleDescriptor
import descriptors.findClass
import errors.ErrorTypeKind
import errors.ErrorTypes
import names.UnsignedClassIds
import types.KotlinType

class UByteValue(b: Byte) : PresenterFragment(b) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.findClass(UnsignedClassIds.UBYTE)?.defaultType
            ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte")
    }

    /**
     * The signed value is printed, so byte -1 renders as -1.toUByte().
     */
    override fun toString(): String = "${(value as Number).toInt()}.toUByte()"
}
