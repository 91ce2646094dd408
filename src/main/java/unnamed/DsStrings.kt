/*
 * Exposes design-system UI labels as Compose resource lookups. The properties read entries from
 * Res.string, and the functions read ids from DsStringIds. Each read calls stringResource again,
 * and nothing is cached in the object.
 */
package unnamed

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

object DsStrings {

    /**
     * Because this is a getter and not a stored value, each read during composition resolves the
     * string anew.
     */
    val signOutButtonTitle: String @Composable get() = stringResource(Res.string.profile_sign_out)

    val tariffDiskProTitle: String @Composable get() = stringResource(Res.string.profile_tariff_disk_pro_title)

    val tariffYandex360Description: String @Composable get() = stringResource(Res.string.profile_tariff_yandex360_description)

    val tariffYandex360Title: String @Composable get() = stringResource(Res.string.profile_tariff_yandex360_title)

    /*
     * These are composable, so they can only be called during composition. Labels with one
     * argument, a count or an account name, pass it as the format argument.
     */
    @Composable
    fun atomsBackButton(): String = stringResource(DsStringIds.atomsBackButton)

    @Composable
    fun atomsCloseButton(): String = stringResource(DsStringIds.atomsCloseButton)

    /**
     * The count is passed only as a format argument. No plural form is chosen here.
     */
    @Composable
    fun atomsNewNotificationsLabel(unseenCount: Int): String = stringResource(
        DsStringIds.atomsNewNotificationsLabel,
        unseenCount,
    )

    @Composable
    fun addAccountDescription(): String = stringResource(DsStringIds.addAccountDescription)

    @Composable
    fun currentAccountDescription(accountName: String): String = stringResource(
        DsStringIds.currentAccountDescription,
        accountName,
    )

    @Composable
    fun selectAccountDescription(accountName: String): String = stringResource(
        DsStringIds.selectAccountDescription,
        accountName,
    )

    @Composable
    fun atomsSearch(): String = stringResource(DsStringIds.atomsSearch)

    @Composable
    fun atomsSearchClear(): String = stringResource(DsStringIds.atomsSearchClear)
}
