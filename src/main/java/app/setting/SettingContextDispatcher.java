package app.setting;

import app.home.BaseActivity;

/**
 * Ordinal 0 casts the owner to BaseSettingActivity; any other value calls the owner's
 * injectIfNeeded directly.
 */
public final class SettingContextDispatcher implements g.b_2 {
   public final int ordinal;
   public final BaseActivity owner;

   public SettingContextDispatcher(BaseActivity owner, int ordinal) {
      this.ordinal = ordinal;
      this.owner = owner;
   }

   /**
    * The default branch relies on BaseActivity declaring injectIfNeeded.
    */
   @Override
   public final void a(f.i_2 context) {
      switch (this.ordinal) {
         case 0:
            ((BaseSettingActivity)this.owner).injectIfNeeded();
            return;
         default:
            this.owner.injectIfNeeded();
      }
   }
}
