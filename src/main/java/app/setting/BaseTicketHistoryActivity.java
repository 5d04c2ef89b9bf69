/*
 * Base for the ticket-history screen on HomeActivity. A TicketHistoryContextDispatcher is
 * registered in the constructor, and inject performs the TicketHistoryComponent injection only
 * once.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.TicketHistoryActivity;

import app.home.HomeActivity;

/**
 * ===== TicketHistoryActivity ===================
 */
public abstract class BaseTicketHistoryActivity extends HomeActivity {

    public boolean componentInjected = false;

    public BaseTicketHistoryActivity() {
        super();
        this.addOnContextAvailableListener(new TicketHistoryContextDispatcher(this));
    }

    @Override
    public final void inject() {
        // The flag is set first, so a repeated call returns without injecting.
        if (!componentInjected) {
            componentInjected = true;
            ((TicketHistoryComponent) generatedComponent()).inject((TicketHistoryActivity) this);
        }
    }
}
