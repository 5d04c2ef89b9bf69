/*
 * Hands back the activity's default ViewModel creation extras, reading the property again on every
 * call.
 */
package app.flow

import androidx.lifecycle.viewmodel.CreationExtras
import kr.veltefen.naswallkit.GaltaVioActivity

internal class DefaultCreationExtrasProvider(
    private val activity: GaltaVioActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
