/*
 * Listener that calls the owning change-password activity's inject whenever a context becomes
 * available; inject itself guards against repeats.
 */
package app.setting;

public final class ChangePasswordContextDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {
   public final BaseChangePasswordActivity owner;

   public ChangePasswordContextDispatcher(BaseChangePasswordActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onContextAvailable(android.content.Context context) {
      this.owner.inject();
   }
}
