package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether the thread count is kept per organization. The first commit calls this check but does
 * not hold its flag: the flag's key is chosen here, off unless the experiments turn it on.
 */
private val orgThreadCountEnabled = BooleanFlag("orgThreadCountEnabled", false)

fun ExperimentConfig.isOrgThreadCountEnabled(): Boolean = isEnabled(orgThreadCountEnabled)
