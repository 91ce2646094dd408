/*
 * Receives show, hide, item click and selection-change events for a participants list; every
 * method defaults to doing nothing.
 */
package unnamed

import com.yandex.messaging.internal.entities.BusinessItem

public interface ParticipantsListListener {
    public fun onShow() {
    }

    public fun onHide() {
    }

    public fun onItemClick(item: BusinessItem) {
    }

    public fun onItemSelectionChanged(item: BusinessItem, isSelected: kotlin.Boolean) {
    }
}
