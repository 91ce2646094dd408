/*
 * A BaseFlag whose enabled state comes from its caller, tied to the Folders experiment name.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

class FoldersFeature internal constructor(
    enabled: Boolean
) : BaseFlag(enabled) {
    private val experimentName = ExperimentName.Folders
}
