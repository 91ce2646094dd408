/*
 * Boolean flag for the PreventGuestsAdmins experiment, whose enabled state goes to BaseFlag.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class PreventGuestsAdminsExperiment(
    enabled: Boolean
) : BaseFlag(enabled) {

    private val experiment = ExperimentName.PreventGuestsAdmins

}
