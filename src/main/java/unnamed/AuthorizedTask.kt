package unnamed

import com.yandex.messaging.internal.authorized.UserComponent

/**
 * Work that needs the signed-in user's graph: whoever runs it hands it the user component once
 * there is one ([start]); the task calls [finish] when it is done. A task finished or aborted
 * before the component comes is not run.
 */
abstract class AuthorizedTask {
    private var done = false

    fun start(userComponent: UserComponent) {
        if (!done) runWith(userComponent)
    }

    protected abstract fun runWith(userComponent: UserComponent)

    fun finish() {
        done = true
    }

    open fun abort() {
        done = true
    }

    /** Whether [other] does the same work as this task (false unless a task says otherwise). */
    open fun isSameTask(other: AuthorizedTask): Boolean = false
}
