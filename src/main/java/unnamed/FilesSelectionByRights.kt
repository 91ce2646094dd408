package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag

/**
 * Whether the media browser's files follow the chat's rights (ChatRights.isSelectionAllowed) rather than being
 * always selectable. The first commit calls this check but does not hold its flag: the key is chosen here, off
 * unless the experiments turn it on.
 */
private val filesSelectionByRights = BooleanFlag("filesSelectionByRights", false)

fun ExperimentConfig.isFilesSelectionByRightsEnabled(): Boolean = isEnabled(filesSelectionByRights)
