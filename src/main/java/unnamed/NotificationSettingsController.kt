/*
 * Reads the notifications-disabled preference and reports the resulting enabled flag as an event
 * on the logic handler's thread.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Handler
import com.yandex.messaging.domain.ProcessCloudMessageUseCase

internal class NotificationSettingsController(
    private val logicHandler: Handler,
    private val actionsHolder: LazyProvider<NotificationsChannelProvider>,
    private val viewPreferences: SharedPreferences,
    private val processCloudMessageUseCase: ProcessCloudMessageUseCase,
    private val profileScope: ProfileScopeHolder,
) {
    fun postNotificationsEnabledState() {
        // Read on the caller's thread before posting, so the event carries the state at call time;
        // actionsHolder is resolved only inside the posted task.
        val enabled = isNotificationsEnabled()
        logicHandler.post {
            actionsHolder.get().submit(NotificationsEnabledState(enabled))
        }
    }

    fun postNotificationsState() {
        val enabled = isNotificationsEnabled()
        logicHandler.post {
            actionsHolder.get().submit(ActiveStateSync(enabled))
        }
    }

    /**
     * A missing key counts as enabled.
     */
    private fun isNotificationsEnabled() =
        !viewPreferences.getBoolean("disable_all_notifications", false)
}
