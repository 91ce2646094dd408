package unnamed

import androidx.compose.runtime.Composable

/**
 * These are composable, so they can only be called during composition. Plain labels use CK4.a.
 * Labels with one argument, a count or an account name, use CK4.b.
 */
object DsStrings {
    @Composable
    fun atomsBackButton(): String = CK4.a(DsStringIds.atomsBackButton)

    @Composable
    fun atomsCloseButton(): String = CK4.a(DsStringIds.atomsCloseButton)

    @Composable
    fun atomsNewNotificationsLabel(unseenCount: Int): String = CK4.b(
        DsStringIds.atomsNewNotificationsLabel,
        unseenCount,
    )

    @Composable
    fun addAccountDescription(): String = CK4.a(DsStringIds.addAccountDescription)

    @Composable
    fun currentAccountDescription(accountName: String): String = CK4.b(
        DsStringIds.currentAccountDescription,
        accountName,
    )

    @Composable
    fun selectAccountDescription(accountName: String): String = CK4.b(
        DsStringIds.selectAccountDescription,
        accountName,
    )

    @Composable
    fun atomsSearch(): String = CK4.a(DsStringIds.atomsSearch)

    @Composable
    fun atomsSearchClear(): String = CK4.a(DsStringIds.atomsSearchClear)
}
