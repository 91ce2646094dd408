/*
 * Lays out two invite-link action buttons, copy and share, either stacked vertically or side by
 * side. Both public layouts take the two click callbacks and an outer modifier, and pass each
 * callback to a private button composable that builds a large design-system button with a
 * localized title and a leading icon. In both layouts the space between the buttons comes from the
 * theme's gap value.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.yx360.design.compose.atoms.DsButton.Size
import com.yx360.design.compose.atoms.DsButton.Style

/**
 * Stacks copy above share, and each button fills the column width, so both end up equally wide.
 */
@Composable
fun InviteLinkActionButtonsColumn(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = DsTheme.spacing.gap,
        ),
        horizontalAlignment = Alignment.Start
    ) {
        InviteLinkCopyButton(
            onClick = onCopyLinkButtonClick,
            modifier = Modifier.fillMaxWidth()
        )
        InviteLinkShareButton(
            onClick = onShareLinkButtonClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun InviteLinkActionButtonsRow(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = DsTheme.spacing.gap,
        ),
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights of 1f give each button half of the width left after the gap: (rowWidth −
        // gap) / 2.
        InviteLinkCopyButton(
            onClick = onCopyLinkButtonClick,
            modifier = Modifier.weight(1f)
        )
        InviteLinkShareButton(
            onClick = onShareLinkButtonClick,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Copy uses the Brand style, which sets it apart from the Neutral share button.
 */
@Composable
private fun InviteLinkCopyButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DsButton(
        title = stringResource(StringResources.inviteLinkCopy),
        onClick = onClick,
        variant = Style.Brand,
        modifier = modifier,
        size = Size.Lg,
        leadingIcon = rememberVectorPainter(
            IconGroup.CopyOutlineMdRegular
        ),
    )
}

/**
 * Share uses the Neutral style and takes its icon from the theme's icon set.
 */
@Composable
private fun InviteLinkShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DsButton(
        title = stringResource(StringResources.inviteLinkShare),
        onClick = onClick,
        variant = Style.Neutral,
        modifier = modifier,
        size = Size.Lg,
        leadingIcon = rememberVectorPainter(
            ShareIcons.shareIosOutlineMdRegular(DsTheme.icons)
        ),
    )
}
