package unnamed

import com.yandex.messaging.internal.authorized.UserComponent
import kotlinx.coroutines.Job

/**
 * Holds the removal job and the reset handle for [customStatus]; both are cleared on [reset].
 */
public class CustomStatusResetAction(
     private val customStatus: CustomStatus,
 ) : AuthorizedTask() {
    private var removeJob: Job? by PropertyDelegate<Job?>()
    private var resetStatusCancelable: Cancelable? by CancelableDelegate<Cancelable?>()

    /**
     * Two actions count as the same when they target an equal custom status, whatever their bound
     * state.
     */
    override fun isSameAction(action: Action): Boolean {
		return action is CustomStatusResetAction
				&& action.customStatus == customStatus
	}

    /**
     * Both handles are kept so that reset can drop them.
     */
    override fun bind(component: UserComponent) {
        removeJob = component.customStatusRemover().remove(customStatus)
        resetStatusCancelable = component.statusResetter().scheduleReset(customStatus)
    }

    /**
     * Base reset runs first, then both handles are cleared.
     */
    override fun reset() {
        super.reset()
        removeJob = null
        resetStatusCancelable = null
    }
}
