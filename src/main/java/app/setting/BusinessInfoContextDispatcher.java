package app.setting;

/**
 * Calls the business info owner's injection when its context becomes available.
 */
public final class BusinessInfoContextDispatcher implements g.b_2 {
   public final BaseBusinessInfoActivity owner;

   public BusinessInfoContextDispatcher(BaseBusinessInfoActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void a(f.i_2 context) {
      this.owner.injectIfNeeded();
   }
}
