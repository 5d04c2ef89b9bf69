/*
 * Rebuilds a StatusParcel from tagged Parcel fields and records in a set which field ids were
 * present, then hands that set to the StatusParcel. Fields 1 to 6 hold a version code, a string,
 * an int code, a byte array, a PendingIntent, and a nested ConfigParcel read through
 * ConfigParcel.CREATOR. Other ids are skipped. The loop stops at the end position read from the
 * header.
 */
package parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.insets.ViewTypeErrorMessage;

import reader.ParcelReader;

import java.util.HashSet;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Raw HashSet that collects the Integer ids of the fields actually read.
        HashSet hashSet = new HashSet();
        int versionCode = 0;
        String str = null;
        byte[] bytes = null;
        PendingIntent pendingIntent = null;
        ConfigParcel config = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits select the case, while each reader still receives the full
            // header int.
            switch ((char) header) {
                case 1:
                    versionCode = ParcelReader.readInt(header, parcel);
                    // A repeated id overwrites the stored value, and the set is unchanged because
                    // it already holds that id.
                    hashSet.add(1);
                    break;
                case 2:
                    str = ParcelReader.readString(header, parcel);
                    hashSet.add(2);
                    break;
                case 3:
                    code = ParcelReader.readInt(header, parcel);
                    hashSet.add(3);
                    break;
                case 4:
                    bytes = ParcelReader.readByteArray(header, parcel);
                    hashSet.add(4);
                    break;
                case 5:
                    pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    hashSet.add(5);
                    break;
                case 6:
                    config = ParcelReader.readParcelable(parcel, header, ConfigParcel.CREATOR);
                    hashSet.add(6);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        // Success requires the position to land exactly on end. If a reader moved past end, a
        // ReadException is thrown that carries the end value in its message.
        if (parcel.dataPosition() == end) {
            return new StatusParcel(hashSet, versionCode, str, code, bytes, pendingIntent, config);
        }
        throw new ParcelReader.ReadException(ViewTypeErrorMessage.concat(end, "Overread allowed size end="), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusParcel[size];
    }
}
