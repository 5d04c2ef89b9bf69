/*
 * Rebuilds a ConfigParcel from a Parcel written as tagged fields. It reads the end position from
 * the header, then reads one field header at a time until that end. Ids 1 to 4 are stored, others
 * are skipped, and the end is checked before constructing. Fields that are absent keep their zero
 * or false defaults.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int intValue = 0;
        long longValue = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example, a
            // header of 0x00080003 selects field 3.
            char field = (char) header;
            if (field == 1) {
                intValue = ParcelReader.readInt(header, parcel);
            } else if (field == 2) {
                firstFlag = ParcelReader.readBoolean(header, parcel);
            } else if (field == 3) {
                longValue = ParcelReader.readLong(header, parcel);
            } else if (field != 4) {
                ParcelReader.skipField(header, parcel);
            } else {
                secondFlag = ParcelReader.readBoolean(header, parcel);
            }
        }
        ParcelReader.checkEnd(end, parcel);
        return new ConfigParcel(intValue, firstFlag, longValue, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConfigParcel[size];
    }
}
