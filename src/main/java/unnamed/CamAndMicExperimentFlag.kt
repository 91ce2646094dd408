/*
 * A flag whose enabled state is copied from the base flag once, at construction, and then stays
 * fixed.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class CamAndMicExperimentFlag(flag: Boolean) :
    BaseFlag(flag) {
    private val camAndMicEnabled = super.isEnabled
    private val experiment = ExperimentName.CamAndMicDefaultState

    override val isEnabled: Boolean
        get() = camAndMicEnabled
}
