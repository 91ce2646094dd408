package unnamed

import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ui.userlist.UserListAdapter
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.ui.userlist.UserListWithSearchBrick

/**
 * A user list made for one screen: its adapter (user selection, participants) or the list with
 * its search field (chat creation and its chooser), on the configuration and callbacks the screen
 * gives.
 */
interface UserListComponent {
    fun adapter(): UserListAdapter

    fun userListBrick(): UserListWithSearchBrick

    interface Builder {
        fun withPermissionManager(permissionManager: PermissionManager?): Builder

        fun withConfiguration(configuration: UserListConfiguration): Builder

        fun withCallbacks(callbacks: BusinessItemCallbacks): Builder

        fun build(): UserListComponent
    }
}
