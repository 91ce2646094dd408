package unnamed

import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder

/**
 * Runs the tasks submitted on the logic thread against the user's graph: at once when it is
 * built, else when it comes.
 */
class NotificationsChannelProvider(private val userComponentHolder: UserComponentHolder) {
    fun submit(task: AuthorizedTask) {
        userComponentHolder.addListener(object : UserComponentHolder.ComponentListener {
            override fun onComponentReady(component: UserComponent) {
                task.start(component)
            }
        })
    }
}
