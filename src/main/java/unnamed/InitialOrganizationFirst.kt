package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether the user starts in the first organization available instead of organization 0. The first
 * commit calls this check but does not hold its flag: the flag's key is chosen here, off unless the
 * experiments turn it on.
 */
private val initialOrganizationFirst = BooleanFlag("initialOrganizationFirst", false)

val ExperimentConfig.isInitialOrganizationFirst: Boolean
    get() = isEnabled(initialOrganizationFirst)
