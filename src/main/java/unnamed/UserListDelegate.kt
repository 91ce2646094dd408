package unnamed

import android.content.Context
import com.yandex.messaging.internal.entities.BusinessItem

/** What a user list's rows ask of the screen that shows it. */
interface UserListDelegate {
    fun onInviteClick()

    fun onItemClick(item: BusinessItem)

    fun onItemSelectionChanged(item: BusinessItem, isSelected: Boolean)

    fun openLink(context: Context, url: String)
}
