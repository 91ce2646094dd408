/*
 * A boolean flag tied to the online logging experiment name.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class OnlineLoggingSettings(enabled: Boolean) : BaseFlag(enabled) {
    private val experimentName = ExperimentName.OnlineLogging
}
