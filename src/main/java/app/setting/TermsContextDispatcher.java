package app.setting;

/**
 * Calls the ticket history owner's injection when its context becomes available.
 */
public final class TermsContextDispatcher implements g.b_2 {
   public final BaseTicketHistoryActivity owner;

   public TermsContextDispatcher(BaseTicketHistoryActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void a(f.i_2 context) {
      this.owner.injectIfNeeded();
   }
}
