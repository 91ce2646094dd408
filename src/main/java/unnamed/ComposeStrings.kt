/*
 * Gives composables the design-system strings by forwarding each call, with its arguments,
 * unchanged to the matching DsStrings function.
 */
package unnamed

import androidx.compose.runtime.Composable

object ComposeStrings {

    @Composable
    fun atomsBackButton() = DsStrings.atomsBackButton()

    @Composable
    fun atomsCloseButton() = DsStrings.atomsCloseButton()

    @Composable
    fun atomsNewNotificationsLabel(count: Int) = DsStrings.atomsNewNotificationsLabel(count)

    /**
     * The current-account and select-account descriptions take the account name, while the
     * add-account description takes no argument.
     */
    @Composable
    fun currentAccountDescription(accountName: String) =
        DsStrings.currentAccountDescription(accountName)

    @Composable
    fun selectAccountDescription(accountName: String) =
        DsStrings.selectAccountDescription(accountName)

    @Composable
    fun addAccountDescription() = DsStrings.addAccountDescription()

    @Composable
    fun atomsSearch() = DsStrings.atomsSearch()

    @Composable
    fun atomsSearchClear() = DsStrings.atomsSearchClear()
}
