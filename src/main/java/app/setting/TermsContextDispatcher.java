/*
 * Listener that calls the terms activity's inject on each context-available event; inject ignores
 * repeats.
 */
package app.setting;

public final class TermsContextDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {
   public final BaseTermsActivity owner;

   public TermsContextDispatcher(BaseTermsActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onContextAvailable(android.content.Context context) {
      this.owner.inject();
   }
}
