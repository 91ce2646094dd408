/*
 * Flag whose enabled state goes to BaseFlag, tied to the MigrationOnboarding experiment name.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class MigrationOnboardingExperiment(
    enabled: Boolean,
) : BaseFlag(enabled) {
    private val experimentName = ExperimentName.MigrationOnboarding
}
