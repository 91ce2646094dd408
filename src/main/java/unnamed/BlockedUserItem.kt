/*
 * Draws one list row: a round avatar slot, a one-line name that fills the free width, and a
 * checkbox at the end when selected is not null. A null userData leaves the circle empty and the
 * name blank. A tap on the row and a tap on the checkbox both call onClick.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsCheckbox
import com.yx360.design.compose.atoms.DsCheckbox.State

/**
 * A blocked user's row (BlockedUsersList calls it; the first commit does not hold it): the user's
 * avatar and name once their data has come (null until then), and while the list is being edited
 * ([selected] not null) a checkbox at the end; a click on the row reports it.
 */
@Composable
fun BlockedUserItem(
    userData: BlockedUsersDisplayUserData?,
    selected: Boolean?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the touch area and ripple take in the padding as well.
    Row(
        modifier.heightIn(min = DsTheme.sizes.listItemHeight).clickable(onClick = onClick)
            .padding(horizontal = DsTheme.spacing.medium, vertical = DsTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping comes before background, so the colour fills only a circle and the picture
        // drawn inside is cut to it too.
        Box(
            Modifier.size(DsAvatar.Size.M48.dp).clip(CircleShape).background(DsTheme.colors.avatarBackground),
            contentAlignment = Alignment.Center,
        ) {
            val avatarUrl = userData?.avatarUrl
            if (avatarUrl != null) {
                Image(rememberUriPainter(avatarUrl), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else if (userData != null) {
                // With no avatar URL, the name's first character stands in; an empty name gives
                // empty text.
                Text(userData.name.take(1), color = DsTheme.colors.textPrimary, style = DsTheme.typography.subtitleLarge)
            }
        }
        // weight(1f) gives the name all the space left between avatar and checkbox; a longer name
        // ends in an ellipsis.
        Text(
            userData?.name.orEmpty(),
            Modifier.weight(1f).padding(horizontal = DsTheme.spacing.m),
            color = DsTheme.colors.textPrimary,
            style = DsTheme.typography.subtitleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (selected != null) {
            // The new state the checkbox offers is dropped and onClick runs instead, so the caller
            // toggles the selection the same way for either tap.
            DsCheckbox(
                state = if (selected) State.Selected else State.Unselected,
                isExpanded = true,
                onStateChanged = { onClick() },
            )
        }
    }
}
