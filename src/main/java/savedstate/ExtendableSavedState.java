/*
 * Parcelable saved state that carries the parent's state plus a map from string keys to Bundles.
 * writeToParcel writes the parent state, then the entry count, then all keys as one array, then
 * all Bundles as one typed array. The Parcel constructor reads these back in the same order, so
 * the two must change together. CREATOR passes the loader it was given to the parent.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.IndexedArrayMap;
import viewstate.SavedStateBase;

public final class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new ExtendableSavedState(parcel, loader);
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            // When no class loader is supplied, null is passed on to the parent.
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    public final IndexedArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        // Starts with an empty map.
        this.states = new IndexedArrayMap<>();
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The count comes first and sizes both arrays; the reads below fill arrays of exactly the
        // length that was written.
        int size = parcel.readInt();
        String[] keys = new String[size];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new IndexedArrayMap<>(size);

        // Entries are paired by index, so keys[i] goes with bundles[i].
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        IndexedArrayMap<String, Bundle> map = this.states;
        // Read from the map's size field.
        int size = map.size;
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Copies the map into parallel arrays by index; for example {"a"→B1, "b"→B2} writes 2,
        // then ["a","b"], then [B1,B2].
        for (int i = 0; i < size; i++) {
            keys[i] = map.keyAt(i);
            bundles[i] = map.valueAt(i);
        }
        parcel.writeStringArray(keys);
        // Bundles are written with flags 0, not the flags this method received.
        parcel.writeTypedArray(bundles, 0);
    }
}
