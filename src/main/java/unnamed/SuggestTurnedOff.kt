package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether an experiment turns the users suggest off (GetUserSuggestUseCase's chat list suggests). The first commit
 * calls this check but does not hold its flag: the flag's key is chosen here, off unless the experiments turn it on.
 */
private val suggestTurnedOff = BooleanFlag("usersSuggestTurnedOff", false)

val ExperimentConfig.isSuggestTurnedOff: Boolean
    get() = isEnabled(suggestTurnedOff)
