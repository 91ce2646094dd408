package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether the chat list may offer the banner that invites users to the messenger. The first commit
 * calls this check but does not hold its flag: the flag's key is chosen here, off unless the
 * experiments turn it on.
 */
private val inviteBannerEnabled = BooleanFlag("inviteBannerEnabled", false)

val ExperimentConfig.isInviteBannerEnabled: Boolean
    get() = isEnabled(inviteBannerEnabled)
