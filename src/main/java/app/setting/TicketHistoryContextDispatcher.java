/*
 * Links the context-available callback to the ticket history activity's injection, so that
 * injection runs once the activity has a context.
 */
package app.setting;

/**
 * Calls the ticket history owner's injection when its context becomes available.
 */
public final class TicketHistoryContextDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {
   public final BaseTicketHistoryActivity owner;

   public TicketHistoryContextDispatcher(BaseTicketHistoryActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onContextAvailable(android.content.Context context) {
      // The context argument is not used; the owner injects from its own component.
      this.owner.inject();
   }
}
