/*
 * Defers mapping a type parameter until invoked. The mapper then gets the attributes with the
 * default type from the constructor's declaration descriptor, or null if there is none, and the
 * raw flag from the annotations.
 */
package app.types

import descriptors.TypeParameter
import structure.TypeAnnotations
import types.TypeConstructor

class TypeAttributeComputation(
    val `$c`: TypeMappingContext,
    val `$parameter`: TypeParameter,
    val `$attr`: JavaTypeAttributes,
    val `$howTheProjectionIsUsed`: TypeConstructor,
    val `$annotations`: TypeAnnotations
) : () -> Any {
    override fun invoke(): Any =
        `$c`.getTypeMapper().mapType(
            `$parameter`, `$attr`.copy(
                defaultType = `$howTheProjectionIsUsed`.getDeclarationDescriptor()?.defaultType()
            ).copy(isRaw = `$annotations`.isRawDisplay())
        )
}
