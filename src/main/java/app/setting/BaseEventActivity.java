/*
 * Base for the event web view screen. Its inject performs the EventComponent injection at most
 * once, with componentInjected set before the call.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.EventActivity;

import listeners.ContextAvailableHandler;
import app.webview2.WebViewActivity;

/**
 * ===== EventActivity ===================
 * WebView screen for Event.
 */
public abstract class BaseEventActivity extends WebViewActivity {

    public boolean componentInjected = false;

    public BaseEventActivity() {
        super();
        // Registered with ordinal 1 in the constructor, so it is attached before the context
        // becomes available.
        this.addOnContextAvailableListener(new ContextAvailableHandler(this, 1));
    }

    @Override
    public final void inject() {
        if (!componentInjected) {
            componentInjected = true;
            ((EventComponent) generatedComponent()).inject((EventActivity) this);
        }
    }
}
