/*
 * Pairs an internal id with an optional experiment name and log value.
 */
package unnamed

import com.yandex.messaging.experiments.ExperimentName

data class ExperimentEntity(
    val internalId: Long,
    val name: ExperimentName?,
    val data: ExperimentLogValue?,
)
