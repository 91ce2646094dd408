package unnamed

import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The status editor's actions on the user's custom status presets, carried out on the user's graph
 * once it is there: a new preset is added, an edited one replaces its first form, a cleared one is removed.
 */
class MessagingActions(
    private val userScopeBridge: UserComponentBinder,
    private val scope: CoroutineScope
) {
    /** Stores [selected]: a new preset when [initial] is null, else in [initial]'s place. */
    fun updateStatusPreset(initial: CustomStatusPreset?, selected: CustomStatusPreset) {
        scope.launch {
            val presets = userScopeBridge.userComponentFlow().first().statusPresetsRepository
            if (initial == null) presets.addPreset(selected) else presets.editPreset(initial, selected)
        }
    }

    /** Removes the preset of [status]. */
    fun deleteCustomStatus(status: CustomStatus) {
        scope.launch {
            userScopeBridge.userComponentFlow().first().statusPresetsRepository.removePreset(status)
        }
    }
}
