package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether users get badges beside their names (guest, other organization). The first commit calls
 * this check but does not hold its flag: the flag's key is chosen here, off unless the experiments
 * turn it on.
 */
private val userBadgesEnabled = BooleanFlag("userBadgesEnabled", false)

val ExperimentConfig.isUserBadgesEnabled: Boolean
    get() = isEnabled(userBadgesEnabled)
