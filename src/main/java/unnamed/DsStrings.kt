package unnamed

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

object DsStrings {

    /**
     * Each getter resolves during composition, so it can only be read from composable code.
     */
    val signOutButtonTitle: String @Composable get() = stringResource(Res.string.profile__sign_out)

    val tariffDiskProTitle: String @Composable get() = stringResource(Res.string.profile__tariff_disk_pro_title)

    val tariffYandex360Description: String @Composable get() = stringResource(Res.string.profile__tariff_yandex360_description)

    val tariffYandex360Title: String @Composable get() = stringResource(Res.string.profile__tariff_yandex360_title)
}
