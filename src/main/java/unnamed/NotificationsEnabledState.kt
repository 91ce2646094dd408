package unnamed

import com.yandex.messaging.internal.authorized.UserComponent

/** Applies whether the user's notifications are enabled to the user's graph, then finishes. */
class NotificationsEnabledState(
    private val enabled: Boolean
) : AuthorizedTask() {
    override fun runWith(userComponent: UserComponent) {
        userComponent.activeStateHolder().setNotificationsEnabled(enabled)
        finish()
    }
}
