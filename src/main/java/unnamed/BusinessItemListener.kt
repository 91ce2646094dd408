/*
 * Callback contract through which a single BusinessItem is handed to its listener.
 */
package unnamed

import com.yandex.messaging.internal.entities.BusinessItem

interface BusinessItemListener {
    fun onBusinessItem(item: BusinessItem)
}
