/*
 * Combines the two parent interfaces and adds one TypeProjection-returning accessor.
 */
package app.component;

import reflect.descriptors.ConfirmDialog;

import types.TypeConstructor;
import types.TypeProjection;

public interface ComponentHolder extends TypeConstructor, ConfirmDialog {
    TypeProjection getComponent();
}
