package app.setting;

/**
 * Calls the change password owner's injection when its context becomes available.
 */
public final class ChangePasswordContextDispatcher implements g.b_2 {
   public final BaseChangePasswordActivity owner;

   public ChangePasswordContextDispatcher(BaseChangePasswordActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void a(f.i_2 context) {
      this.owner.injectIfNeeded();
   }
}
