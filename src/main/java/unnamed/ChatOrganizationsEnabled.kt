package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether a chat's organizations are shown (ChatOrganizationController). The first commit calls this
 * check but does not hold its flag: the flag's key is chosen here, off unless the experiments turn it on.
 */
private val chatOrganizationsEnabled = BooleanFlag("chatOrganizationsEnabled", false)

fun ExperimentConfig.isChatOrganizationsEnabled(): Boolean = isEnabled(chatOrganizationsEnabled)
