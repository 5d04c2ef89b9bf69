package app.setting;

/**
 * Calls the terms owner's injection when its context becomes available.
 */
public final class TermsContextDispatcher2 implements g.b_2 {
   public final BaseTermsActivity owner;

   public TermsContextDispatcher2(BaseTermsActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void a(f.i_2 context) {
      this.owner.injectIfNeeded();
   }
}
