/*
 * Combines the configured experiment names with a fixed default list. The combined list is
 * computed once, on the first read of experimentsList.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class ExperimentsHolder(messagingConfiguration: MessagingConfiguration) {
    /**
     * A sorted set, so names in both sources collapse to one and the result comes out in the set's
     * sort order; null when the configuration gives no names.
     */
    private val experiments = messagingConfiguration.experimentsConfig().experimentNames()?.toSortedSet()
    private val experimentsLazy = lazy { computeExperiments() }

    val experimentsList: List<ExperimentName> by experimentsLazy

    private fun computeExperiments(): List<ExperimentName> {
        // With no configured names, the defaults come back as declared, not sorted.
        experiments ?: return DEFAULT_EXPERIMENTS
        // Adds into the set itself; the lazy delegate runs this only once, so the defaults are
        // merged a single time.
        experiments.addAll(DEFAULT_EXPERIMENTS)
        return experiments.toList()
    }

    companion object {
        private val DEFAULT_EXPERIMENTS = listOf(
            ExperimentName.TestExperiment,
            ExperimentName.TestChatList,
            ExperimentName.TestTimeline,
            ExperimentName.MDSYandexSSO,
            ExperimentName.GoloomSupport,
            ExperimentName.BotCommandHighlight,
            ExperimentName.MigrationOnboarding,
            ExperimentName.ChatOrganizationsInfo,
            ExperimentName.CamAndMicDefaultState,
            ExperimentName.GuestsPartTwo,
            ExperimentName.PreventGuestsAdmins,
            ExperimentName.NoBootstrap,
            ExperimentName.OrganizationPicker,
            ExperimentName.EphemeralMessages,
        )
    }
}
