package app.setting;

import app.common.InjectableActivity;
import app.home.HomeActivity;

/**
 * Ordinal 0 casts the owner to BaseCustomerCenterActivity; other values cast it to
 * InjectableActivity.
 */
public final class CustomerCenterContextDispatcher implements g.b_2 {
   public final int ordinal;
   public final HomeActivity owner;

   public CustomerCenterContextDispatcher(HomeActivity owner, int ordinal) {
      this.ordinal = ordinal;
      this.owner = owner;
   }

   /**
    * A wrong ordinal for the owner's type fails with a ClassCastException here.
    */
   @Override
   public final void a(f.i_2 context) {
      switch (this.ordinal) {
         case 0:
            ((BaseCustomerCenterActivity)this.owner).injectIfNeeded();
            return;
         default:
            ((InjectableActivity)this.owner).injectIfNeeded();
            return;
      }
   }
}
