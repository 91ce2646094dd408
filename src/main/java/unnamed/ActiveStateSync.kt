package unnamed

import com.yandex.messaging.internal.authorized.UserComponent

class ActiveStateSync(
    private val active: Boolean
) : AuthorizedTask() {
    /**
     * Applies the flag and finishes straight away on each attach.
     */
    override fun onAttachComponent(component: UserComponent) {
        component.activeStateHolder().setActive(active)
        finish()
    }
}
