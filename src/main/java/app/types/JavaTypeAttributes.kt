/*
 * Holds the settings that steer how a Java type is mapped, and copy produces a new instance that
 * changes only the fields named. Equality and hashing use every field except the visited type
 * parameters.
 */
package app.types

import descriptors.TypeParameter
import types.SimpleType
import types.TypeUsage

class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameter>? = null,
    val defaultType: SimpleType? = null
) {
    fun copy(
        howThisTypeIsUsed: TypeUsage = this.howThisTypeIsUsed,
        flexibility: Flexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
        visitedTypeParameters: Set<TypeParameter>? = this.visitedTypeParameters,
        defaultType: SimpleType? = this.defaultType
    ): JavaTypeAttributes = JavaTypeAttributes(
        howThisTypeIsUsed, flexibility, isRaw,
        isForAnnotationParameter, visitedTypeParameters, defaultType
    )

    // visitedTypeParameters is left out of equality and hashing.
    override fun equals(other: Any?): Boolean =
        other is JavaTypeAttributes && other.defaultType == defaultType
                && other.howThisTypeIsUsed === howThisTypeIsUsed && other.flexibility === flexibility
                && other.isRaw == isRaw && other.isForAnnotationParameter == isForAnnotationParameter

    /**
     * Uses the same fields as equals, so equal values hash alike. Each step computes result + 31 *
     * result + h, which is 32 * result + h. With no default type the start is 0, so after the
     * first step the result is just the usage's hash.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    override fun toString(): String =
        "JavaTypeAttributes(" +
                "howThisTypeIsUsed=$howThisTypeIsUsed," +
                " flexibility=$flexibility," +
                " isRaw=$isRaw," +
                " isForAnnotationParameter=$isForAnnotationParameter," +
                " visitedTypeParameters=$visitedTypeParameters," +
                " defaultType=$defaultType" +
                ")"
}
