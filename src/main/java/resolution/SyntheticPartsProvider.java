/*
 * Contract for adding synthetic members to a ClassModel in a LazyContext. The get methods return
 * new lists of functions, properties or supertypes. The add methods take a member name and append
 * matches to a collection the caller supplies.
 */
package resolution;

import buffers.ListBuffer;
import descriptors.ClassModel;
import lazy.LazyContext;
import names.SimpleName;

import java.util.ArrayList;

public interface SyntheticPartsProvider {
    /**
     * The same object as Companion.INSTANCE.
     */
    public static final Companion Companion = SyntheticPartsProvider.Companion.INSTANCE;

    ArrayList getFunctions(LazyContext txtResolver, ClassModel javaClass);

    void addFunction(LazyContext txtResolver, ClassModel javaClass, SimpleName txt, ListBuffer method);

    ArrayList getProperties(LazyContext txtResolver, ClassModel javaClass);

    void addProperties(LazyContext txtResolver, ClassModel javaClass, SimpleName txt, ArrayList properties);

    void addClassNames(LazyContext txtResolver, ClassModel javaClass, ArrayList list);

    void addNestedClasses(LazyContext txtResolver, ClassModel javaClass, SimpleName txt, ArrayList list);

    ArrayList getSupertypes(LazyContext txtResolver, ClassModel javaClass);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * A single WallListener created once with the Companion class and shared by every user.
         */
        public static final WallListener NO_DESCRIPTORS = new WallListener();
    }
}
