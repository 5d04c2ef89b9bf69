/*
 * Holds an int constant typed as UInt; getType looks up the module's UInt class and falls back to
 * an error type when it is missing.
 */
package unsigned

import descriptors.ModuleDescriptor
import descriptors.findClass
import errors.ErrorTypeKind
import errors.ErrorTypes
import names.UnsignedClassIds
import types.KotlinType

class UIntValue(i: Int) : PresenterFragment(i) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.findClass(UnsignedClassIds.UINT)?.defaultType
            ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
    }

    /**
     * The signed value is printed, so int -1 renders as -1.toUInt().
     */
    override fun toString(): String = "${(value as Number).toInt()}.toUInt()"
}
