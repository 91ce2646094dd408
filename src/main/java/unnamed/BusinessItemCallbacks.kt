/*
 * Optional callbacks for business item clicks, link clicks, selection changes and closing; every
 * method defaults to doing nothing.
 */
package unnamed

import android.content.Context
import com.yandex.messaging.internal.entities.BusinessItem

interface BusinessItemCallbacks {
    fun onLinkClicked(context: Context, url: String) {}

    fun onClosed() {}

    fun onItemClicked(item: BusinessItem) {}

    fun onItemSelectionChanged(item: BusinessItem, isSelected: Boolean) {}
}
