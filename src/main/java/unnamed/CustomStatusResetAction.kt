/*
 * Runs as an authorized task that removes a custom status preset and resets the matching current
 * status, using the user component's repository and resetter; both handles stay null until runWith
 * starts the work.
 */
package unnamed

import com.yandex.messaging.internal.authorized.UserComponent
import kotlinx.coroutines.Job

/**
 * Holds the removal job and the reset handle for [customStatus]; both are cleared on [abort].
 */
public class CustomStatusResetAction(
     private val customStatus: CustomStatus,
 ) : AuthorizedTask() {
    private var removeJob: Job? = null
    private var resetStatusCancelable: Cancelable? by LightRequestHolder<Cancelable?>()

    /**
     * Two resets of an equal status count as the same task.
     */
    override fun isSameTask(action: AuthorizedTask): Boolean {
		return action is CustomStatusResetAction
				&& action.customStatus == customStatus
	}

    override fun runWith(component: UserComponent) {
        removeJob = component.statusPresetsRepository.removePreset(customStatus)
        resetStatusCancelable = component.statusResetter().removeStatus(customStatus)
    }

    /**
     * Only drops references to the handles after the base abort.
     */
    override fun abort() {
        super.abort()
        removeJob = null
        resetStatusCancelable = null
    }
}
