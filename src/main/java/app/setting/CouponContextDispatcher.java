package app.setting;

/**
 * Calls the coupon owner's injection when its context becomes available.
 */
public final class CouponContextDispatcher implements g.b_2 {
   public final BaseCouponActivity owner;

   public CouponContextDispatcher(BaseCouponActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void a(f.i_2 context) {
      this.owner.injectIfNeeded();
   }
}
