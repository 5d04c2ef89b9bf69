/*
 * Stores the creation extras and records at construction whether they were non-null; acceptsExtras
 * stays fixed even if extras is reassigned later.
 */
package managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Keeps the activity's creation extras for the retained component (hilt-android's SavedStateHandleHolder). */
public final class SavedStateHolder {
    public CreationExtras extras;
    /** False when the owner gave no extras (not a ComponentActivity); extras may not be set then. */
    public final boolean acceptsExtras;

    public SavedStateHolder(CreationExtras extras) {
        this.extras = extras;
        this.acceptsExtras = extras != null;
    }
}
