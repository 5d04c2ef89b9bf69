/*
 * Listener that forwards each context-available event to its owner's inject, whose own flag stops
 * repeat injection.
 */
package app.setting;

public final class BusinessInfoContextDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {
   public final BaseBusinessInfoActivity owner;

   public BusinessInfoContextDispatcher(BaseBusinessInfoActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onContextAvailable(android.content.Context context) {
      this.owner.inject();
   }
}
