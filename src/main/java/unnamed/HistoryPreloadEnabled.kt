package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether a chat's history is requested while its screens are open, whatever its namespace
 * (ParticipantsCountLoader). The first commit calls this check but does not hold its flag: the flag's
 * key is chosen here, off unless the experiments turn it on.
 */
private val historyPreloadEnabled = BooleanFlag("historyPreloadEnabled", false)

fun ExperimentConfig.isHistoryPreloadEnabled(): Boolean = isEnabled(historyPreloadEnabled)
