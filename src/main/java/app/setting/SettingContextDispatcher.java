/*
 * Listener that chooses an injection call by ordinal when a context becomes available. Ordinal 0
 * casts the owner to BaseSettingActivity and calls its inject, and any other value calls the
 * inject declared on BaseActivity.
 */
package app.setting;

import app.home.BaseActivity;

public final class SettingContextDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {
   public final int ordinal;
   public final BaseActivity owner;

   public SettingContextDispatcher(BaseActivity owner, int ordinal) {
      this.ordinal = ordinal;
      this.owner = owner;
   }

   @Override
   public final void onContextAvailable(android.content.Context context) {
      switch (this.ordinal) {
         case 0:
            ((BaseSettingActivity)this.owner).inject();
            return;
         default:
            this.owner.inject();
      }
   }
}
