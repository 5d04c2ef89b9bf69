/*
 * Maps a type whose constructor belongs to a type parameter to the argument at that parameter's
 * index, using parallel arrays of parameters and arguments.
 */
package types

import descriptors.TypeParameter

class TypeParameterSubstitution(private val parameters: Array<TypeParameter>, private val arguments: Array<TypeProjection>, private val markedNullable: Boolean) :
    TypeSubstitution() {
    override fun isMarkedNullable(): Boolean {
        return markedNullable
    }

    override fun get(key: KotlinType): TypeProjection? {
        val declarationDescriptor = key.getConstructor().getDeclarationDescriptor()

        if (declarationDescriptor is TypeParameter) {
            val index = (declarationDescriptor as TypeParameter).getIndex()

            // The index alone is not enough: the parameter stored there must have the same type
            // constructor, otherwise null is returned, as for any key that is not a type
            // parameter.
            if (index < parameters.size && parameters[index].getTypeConstructor() == (declarationDescriptor as TypeParameter).getTypeConstructor())
                return arguments[index]

        }
        return null
    }

    override fun isEmpty(): Boolean {
        return arguments.isEmpty()
    }
}
