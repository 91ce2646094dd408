package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether a group's or department's row in a participants list opens its members. The first commit
 * calls this check but does not hold its flag: the flag's key is chosen here, off unless the
 * experiments turn it on.
 */
private val businessGroupInfoEnabled = BooleanFlag("businessGroupInfoEnabled", false)

fun ExperimentConfig.isBusinessGroupInfoEnabled(): Boolean = isEnabled(businessGroupInfoEnabled)
