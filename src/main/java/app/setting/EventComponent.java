/*
 * Declares the injection entry point for the event screen.
 */
package app.setting;

import com.solsaza.zzamtoon_n.view.setting.EventActivity;

public interface EventComponent {
    void inject(EventActivity eventActivity);
}
