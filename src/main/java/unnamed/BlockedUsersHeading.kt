/*
 * Renders a DsHeading whose title is the localized blocked-users heading string, passing the
 * caller's modifier through unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
public fun BlockedUsersHeading(modifier: Modifier = Modifier) {
    DsHeading(
        title = stringResource(MessagingStrings.blockedUsersHeading),
        modifier = modifier,
    )
}
