/*
 * Carries the provider and factor lists as a Parcelable and writes them as numbered fields. The
 * constructor replaces a null list with an empty ArrayList, so neither field is ever null.
 * writeToParcel stores providers as field 1 and factors as field 2 inside one header block, opened
 * by beginHeader and closed by finishHeader with its start position.
 */
package auth.token;

import android.os.Parcel;
import android.os.Parcelable;

import auth.FactorInfo;
import auth.ProviderInfo;

import parcelutil.ParcelWriter;

import safeparcel.ParcelableBase;

import java.util.ArrayList;
import java.util.List;

public final class AccountInfoList extends ParcelableBase {
   public static final Parcelable.Creator<AccountInfoList> CREATOR = new AccountInfoListCreator();
   public final List<FactorInfo> factors;
   public final List<ProviderInfo> providers;

   public AccountInfoList(ArrayList providerList, ArrayList factorList) {
      ArrayList providersOrEmpty = providerList;
      if (providerList == null) {
         providersOrEmpty = new ArrayList();
      }

      ArrayList factorsOrEmpty = factorList;
      if (factorList == null) {
         factorsOrEmpty = new ArrayList();
      }

      this.providers = (List)providersOrEmpty;
      this.factors = (List)factorsOrEmpty;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int start = ParcelWriter.beginHeader(20293, parcel);
      ParcelWriter.writeTypedList(parcel, 1, this.providers, false);
      ParcelWriter.writeTypedList(parcel, 2, this.factors, false);
      ParcelWriter.finishHeader(start, parcel);
   }
}
