/*
 * Recursively reduces a type to the type it finally stands for: a type parameter becomes its
 * expanded upper bound, and an inline class becomes its expanded underlying type. The caller's
 * visited set is changed in place and never emptied, so each constructor can be entered once per
 * expansion chain. Nullability is then reapplied by the rules below.
 */
@file:JvmName("TypeExpander")

package app.types2

import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

/**
 * Expands a type parameter to its representative upper bound and an inline class to its
 * underlying type, keeping the nullability of [type].
 * Returns null when a type constructor is met again or an inline class has no underlying type.
 */
fun expandType(type: KotlinTypeMarker, visitedTypes: HashSet<TypeConstructorMarker>): KotlinTypeMarker? {
    return with(SimpleClassicTypeSystemContext) {
        val constructor = type.typeConstructor()
        // A constructor that is already in the set means the expansion has looped, so the whole
        // chain returns null.
        if (!visitedTypes.add(constructor)) return null

        val typeParameter = constructor.getTypeParameterClassifier()
        if (typeParameter == null) {
            if (constructor.isInlineClass()) {
                val underlyingType = type.getUnsubstitutedUnderlyingType() ?: return null
                val expandedType = expandType(underlyingType, visitedTypes) ?: return null
                if (!type.isNullableType()) {
                    return expandedType
                }
                // For a nullable inline type, only a non-null, non-primitive underlying type is
                // made nullable. Otherwise the original type is returned unchanged, so a nullable
                // wrapper of Int stays the wrapper.
                if (!expandedType.isNullableType() &&
                    !(expandedType is SimpleTypeMarker && expandedType.isPrimitiveType())
                ) {
                    return expandedType.makeNullable()
                }
            }
            return type
        }

        val upperBound = typeParameter.getRepresentativeUpperBound()
        val expandedBound = expandType(upperBound, visitedTypes) ?: return null
        val boundIsPrimitiveOrInline = upperBound.typeConstructor().isInlineClass() ||
            (upperBound is SimpleTypeMarker && upperBound.isPrimitiveType())
        // For T? with T : Int, the expanded bound is primitive Int, so the result is the bound
        // made nullable, which is Int?.
        if (expandedBound is SimpleTypeMarker && expandedBound.isPrimitiveType() &&
            type.isNullableType() && boundIsPrimitiveOrInline
        ) {
            return upperBound.makeNullable()
        }
        // Only an explicitly marked T? forces a non-null expanded bound to become nullable.
        // Otherwise the bound's own nullability is kept.
        if (!expandedBound.isNullableType() && type is SimpleTypeMarker && type.isMarkedNullable()) {
            return expandedBound.makeNullable()
        }
        expandedBound
    }
}
