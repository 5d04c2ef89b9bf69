/*
 * Describes one annotation: its type, its constant arguments keyed by parameter name, its source
 * element and its fully qualified name.
 */
package app.annotations;

import constants.ConstantValue;
import descriptors.SourceElement;
import names.FqName;
import names.Name;

import java.util.Map;

import types.KotlinType;

public interface AnnotationDescriptor {
    KotlinType getType();

    Map<Name, ConstantValue<?>> getArguments();

    SourceElement getSource();

    FqName getFqName();
}
