/*
 * Declares the injection entry point for the ticket-history screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.TicketHistoryActivity;

public interface TicketHistoryComponent {
    void inject(TicketHistoryActivity ticketHistoryActivit);
}
