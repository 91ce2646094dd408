package unnamed

import com.yandex.messaging.internal.authorized.UserComponent

class ActiveStateSync(
    private val active: Boolean
) : AuthorizedTask() {
    /**
     * Applies the flag and finishes straight away when run.
     */
    override fun runWith(userComponent: UserComponent) {
        userComponent.activeStateHolder().setActive(active)
        finish()
    }
}
