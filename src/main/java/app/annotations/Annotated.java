/*
 * Declares a single accessor exposing an object's Annotations collection.
 */
package app.annotations;

public interface Annotated {

    Annotations getAnnotations();
}
