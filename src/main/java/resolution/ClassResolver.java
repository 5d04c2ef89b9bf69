/*
 * Resolves Java class elements to ClassModel descriptors. A nested class is found by first
 * resolving its outer class and then looking up its name in that class's inner-class scope. A
 * top-level class is resolved through the first package fragment that the provider returns for the
 * class's parent package name. The holder's type depends on use: resolution casts it to
 * PackageProvider, while toString with kind 1 casts it to String.
 */
package resolution;

import collections.CollectionUtils;
import descriptors.ClassModel;
import descriptors.Classifier;
import javamodel.JavaClassElement;
import lazy.PackageProvider;
import lookup.LookupLocation;
import names.QualifiedName;
import packages.JavaClassScope;
import packages.JavaPackageFragment;
import reflect.ReflectedJavaClass;
import scopes.ClassifierScope;

public final class ClassResolver {
    public final int kind;
    // A package provider for resolution, or a name string when kind is 1.
    public final Object holder;

    public ClassResolver(Object obj, int i) {
        this.kind = i;
        this.holder = obj;
    }

    // Nested classes are looked up in the resolved outer class, top-level ones in their package.
    public ClassModel resolveDescriptor(JavaClassElement descriptor) {
        QualifiedName classId = descriptor.getFqName();
        ReflectedJavaClass outerClass = descriptor.getOuterClass();
        if (outerClass != null) {
            // Recursion climbs to the outermost class, then resolves back down one level at a
            // time; a null at any level makes the whole result null.
            ClassModel parent = resolveDescriptor(outerClass);
            ClassifierScope innerScope = parent != null ? parent.getInnerClassesScope() : null;
            Classifier classifier = innerScope != null ? innerScope.findClassifier(descriptor.getName(), LookupLocation.FROM_JAVA_LOADER) : null;
            // Returns null when nothing is found or when the found classifier is not a ClassModel.
            if (classifier instanceof ClassModel) {
                return (ClassModel) classifier;
            }
        } else {
            // Only the first fragment is used; an empty result gives null.
            JavaPackageFragment treeNode = CollectionUtils.firstOrNull(((PackageProvider) this.holder).getPackageFragments(classId.parent()));
            if (treeNode != null) {
                JavaClassScope classMember = treeNode.scopeHolder.classScope;
                // Passes both the simple name and the element itself; the returned value may be
                // null.
                return classMember.resolveClass(descriptor.getName(), descriptor);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // For any kind other than 1 this falls back to Object's default form.
        switch (this.kind) {
            case 1:
                return com.facebook.appevents.cloudbridge.b_2.b(new StringBuilder("<"), (String) this.holder, '>');
            default:
                return super.toString();
        }
    }
}
