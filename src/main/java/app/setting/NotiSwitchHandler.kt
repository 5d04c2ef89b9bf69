/*
 * On a true Boolean, passes the activity's event notification switch to toggleNotificationSwitch;
 * false does nothing, and the result is always Unit.
 */
package app.setting

import androidx.appcompat.widget.SwitchCompat
import com.solsaza.zzamtoon_n.view.setting.SettingActivity

class NotiSwitchHandler(val activity: SettingActivity) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Null or non-Boolean input throws here.
        val isChecked = value as Boolean

        // When true, toggle the event notification switch
        if (isChecked) {
            val binding: SwitchCompat = activity.dataBinding.switchNotiEvent
            activity.toggleNotificationSwitch(binding)
        }

        return Unit
    }
}
