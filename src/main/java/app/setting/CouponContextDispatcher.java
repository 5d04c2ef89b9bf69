/*
 * Listener that calls the coupon activity's inject on each context-available event; inject's flag
 * ignores repeats.
 */
package app.setting;

public final class CouponContextDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {
   public final BaseCouponActivity owner;

   public CouponContextDispatcher(BaseCouponActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onContextAvailable(android.content.Context context) {
      this.owner.inject();
   }
}
