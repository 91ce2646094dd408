package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun BlockedUsersHeading(modifier: Modifier = Modifier) {
    // Text comes from MessagingStrings.blockedUsersHeading; modifier passes through unchanged.
    DsHeadingContent(
        text = CK4.a(MessagingStrings.blockedUsersHeading),
        modifier = modifier,
    )
}
