package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether user lists show a group's or department's members count. The first commit calls this
 * check but does not hold its flag: the flag's key is chosen here, off unless the experiments turn
 * it on.
 */
private val membersCountEnabled = BooleanFlag("membersCountEnabled", false)

fun ExperimentConfig.isMembersCountEnabled(): Boolean = isEnabled(membersCountEnabled)
