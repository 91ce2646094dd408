/*
 * Extensions on StateUpdate that compare the current link selection with the previous one. They
 * pick a newer selected point, check whether the primary group is selected, and detect whether the
 * selection changed.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.model.GroupType

fun StateUpdate.pickNewerPoint(timestampSelector: TimestampSelector): LocationFix? {
    val current = (selectResult as? LinkSelection.Select)?.location ?: return null
    // With no previous Select, the current point is returned as newer.
    val previous = (previousSelectResult as? LinkSelection.Select)?.location ?: return current
    // Equal or older timestamps give null, so a point comes back only when the selector ranks it
    // later.
    return if (timestampSelector.compare(current.timestamp, previous.timestamp) > 0) current else null
}

fun StateUpdate.isPrimaryGroupSelected(): Boolean {
    val select = selectResult as? LinkSelection.Select ?: return false
    return select.key.type == GroupType.Primary
}

fun StateUpdate.hasSelectionChanged(): Boolean {
    // A first update, with no previous result, always counts as changed.
    if (previousSelectResult == null) return true
    return when (selectResult) {
        is LinkSelection.Pending -> {
            (previousSelectResult as? LinkSelection.Pending) != (selectResult as? LinkSelection.Pending)
        }
        is LinkSelection.Select -> {
            val previous = previousSelectResult as? LinkSelection.Select ?: return true
            val current = selectResult as? LinkSelection.Select ?: return true
            previous.key != current.key || previous.skipped != current.skipped
        }
        else -> true
    }
}
