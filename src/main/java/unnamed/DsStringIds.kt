@file:OptIn(InternalResourceApi::class)

package unnamed

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The design library's own labels (`DsStrings`). Their string files are not in the first commit,
 * so each resource names its key and no file: reading one in composition fails as a missing
 * resource does.
 */
object DsStringIds {
    private fun resource(key: String) = StringResource("string:$key", key, emptySet<ResourceItem>())

    val atomsBackButton: StringResource by lazy { resource("atoms_back_button") }
    val atomsCloseButton: StringResource by lazy { resource("atoms_close_button") }
    val atomsNewNotificationsLabel: StringResource by lazy { resource("atoms_new_notifications_label") }
    val addAccountDescription: StringResource by lazy { resource("add_account_description") }
    val currentAccountDescription: StringResource by lazy { resource("current_account_description") }
    val selectAccountDescription: StringResource by lazy { resource("select_account_description") }
    val atomsSearch: StringResource by lazy { resource("atoms_search") }
    val atomsSearchClear: StringResource by lazy { resource("atoms_search_clear") }
}
