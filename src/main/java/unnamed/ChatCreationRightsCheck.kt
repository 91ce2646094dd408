package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether creating a chat checks the user's CanCreateChat right in the current organization. The
 * first commit calls this check but does not hold its flag: the flag's key is chosen here, off
 * unless the experiments turn it on.
 */
private val chatCreationRightsCheck = BooleanFlag("chatCreationRightsCheck", false)

fun ExperimentConfig.isChatCreationRightsCheckEnabled(): Boolean = isEnabled(chatCreationRightsCheck)
