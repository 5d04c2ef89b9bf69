/*
 * Listener that picks an injection call by ordinal when a context becomes available. Ordinal 0
 * calls BaseCustomerCenterActivity's inject, and any other value calls the owner's inject as a
 * HomeActivity.
 */
package app.setting;

import app.home.HomeActivity;

public final class CustomerCenterContextDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {
   public final int ordinal;
   public final HomeActivity owner;

   public CustomerCenterContextDispatcher(HomeActivity owner, int ordinal) {
      this.ordinal = ordinal;
      this.owner = owner;
   }

   @Override
   public final void onContextAvailable(android.content.Context context) {
      switch (this.ordinal) {
         case 0:
            ((BaseCustomerCenterActivity)this.owner).inject();
            return;
         default:
            this.owner.inject();
            return;
      }
   }
}
