/*
 * Rebuilds a SessionInfo from a parcel written as numbered fields: id, token, provider list,
 * factor list and enrollment. It reads the block end from the header and dispatches each field on
 * its number. It then checks the parcel position against that end before assembling the object.
 */
package auth.token;

import android.os.Parcel;
import android.os.Parcelable;

import auth.FactorInfo;
import auth.ProviderInfo;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class SessionInfoCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      String id = null;
      String token = null;
      ArrayList<ProviderInfo> providers = null;
      ArrayList<FactorInfo> factors = null;
      EnrollmentInfo enrollment = null;
      int end = ParcelReader.readHeader(parcel);

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits of the header as the field number. Unknown
         // numbers are skipped, an absent field stays null, and a repeated field keeps its last
         // value.
         switch ((char)header) {
            case 1:
               id = ParcelReader.readString(header, parcel);
               break;
            case 2:
               token = ParcelReader.readString(header, parcel);
               break;
            case 3:
               providers = ParcelReader.readTypedList(parcel, header, ProviderInfo.CREATOR);
               break;
            case 4:
               factors = ParcelReader.readTypedList(parcel, header, FactorInfo.CREATOR);
               break;
            case 5:
               enrollment = ParcelReader.readParcelable(parcel, header, EnrollmentInfo.CREATOR);
               break;
            default:
               ParcelReader.skipField(header, parcel);
         }
      }

      ParcelReader.checkEnd(end, parcel);
      SessionInfo info = new SessionInfo(0);
      info.id = id;
      info.token = token;
      info.providers = providers;
      info.factors = factors;
      info.enrollment = enrollment;
      return info;
   }

   public final Object[] newArray(int size) {
      return new SessionInfo[size];
   }
}
