/*
 * Wraps a caller-supplied list of annotation descriptors as an Annotations collection. Emptiness,
 * iteration and toString go straight to the list, while lookups by FqName go through the shared
 * Annotations.Helpers routines.
 */
package app.annotations;

import names.FqName;

import java.util.Iterator;
import java.util.List;

/**
 * 基于列表的 {@link app.annotations.Annotations} 实现。
 */
public final class AnnotationsList implements Annotations {
    public final List<AnnotationDescriptor> annotations;

    public AnnotationsList(List<? extends AnnotationDescriptor> annotations) {
        // Stores the given list itself under an unchecked cast, so later changes the caller makes
        // to that list show through here.
        this.annotations = (List<AnnotationDescriptor>) annotations;
    }

    @Override
    public boolean isEmpty() {
        return annotations.isEmpty();
    }

    @Override
    public Iterator<AnnotationDescriptor> iterator() {
        return annotations.iterator();
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        return Annotations.Helpers.hasAnnotation(this, fqName);
    }

    @Override
    public AnnotationDescriptor findAnnotation(FqName fqName) {
        return Annotations.Helpers.findAnnotation(this, fqName);
    }

    @Override
    public String toString() {
        return annotations.toString();
    }
}
