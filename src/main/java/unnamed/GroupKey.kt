/*
 * Value key of location fix sources and a GroupType, compared by both.
 */
package unnamed

import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.model.GroupType

data class GroupKey(
    val sources: Set<LocationFix.Source>,
    val type: GroupType,
)
