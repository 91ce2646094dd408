package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * The chat list's experiment checks that the first commit calls as Experiments.* but whose flags it
 * does not hold (GetChatBadgesUseCase): each flag's key is chosen here, off unless the experiments
 * turn it on.
 */
object Experiments {
    private val chatBadges = BooleanFlag("chatBadges", false)

    /** The badges beside a chat's name (external, organization, verified). */
    @JvmStatic
    fun isChatBadgesEnabled(config: ExperimentConfig): Boolean = config.isEnabled(chatBadges)
}
