/*
 * Wraps a BaseFlag enabled state, holding the SendingMessagesSettings experiment name.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class SendingMessagesSettingsToggle : BaseFlag {
    private val experimentName = ExperimentName.SendingMessagesSettings

    constructor(enabled: Boolean) : super(enabled)
}
