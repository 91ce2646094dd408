package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether the messenger splits chats, threads and contacts by organization. The first commit calls
 * this check but does not hold its flag: the flag's key is chosen here, off unless the experiments
 * turn it on.
 */
private val organizationsEnabled = BooleanFlag("organizationsEnabled", false)

fun ExperimentConfig.isOrganizationsEnabled(): Boolean = isEnabled(organizationsEnabled)
