/*
 * Holds a long constant typed as ULong; getType looks up the module's ULong class and falls back
 * to an error type when it is missing.
 */
package unsigned

import descriptors.ModuleDescriptor
import descriptors.findClass
import errors.ErrorTypeKind
import errors.ErrorTypes
import names.UnsignedClassIds
import types.KotlinType

class ULongValue(l: Long) : PresenterFragment(l) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.findClass(UnsignedClassIds.ULONG)?.defaultType
            ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")
    }

    /**
     * The signed value is printed, so long -1 renders as -1.toULong().
     */
    override fun toString(): String = "${(value as Number).toLong()}.toULong()"
}
