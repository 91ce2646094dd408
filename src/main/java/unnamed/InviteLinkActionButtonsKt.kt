package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.yx360.design.compose.atoms.DsButton.Size
import com.yx360.design.compose.atoms.DsButton.Style

@Composable
fun InviteLinkActionButtonsColumn(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Stacks copy above share with the theme gap between them; the caller's modifier applies to
    // the column, not to the buttons.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = DsTheme.spacing().gap(),
        ),
        horizontalAlignment = LayoutAlignment.horizontal
    ) {
        InviteLinkCopyButton(
            onClick = onCopyLinkButtonClick,
            modifier = Modifier.h()
        )
        InviteLinkShareButton(
            onClick = onShareLinkButtonClick,
            modifier = Modifier.h()
        )
    }
}

@Composable
fun InviteLinkActionButtonsRow(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Row variant of the same two buttons, laid out side by side with the same theme gap.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = DsTheme.spacing().gap(),
        ),
        verticalAlignment = LayoutAlignment.vertical
    ) {
        // Both buttons take weight 1f, so they split the width left after the gap equally.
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
 * Brand style marks copying as the primary action; share uses the neutral style.
 */
@Composable
private fun InviteLinkCopyButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DsButton(
        text = stringResource(StringRes.inviteLinkCopy),
        onClick = onClick,
        style = Style.Brand,
        modifier = modifier,
        size = Size.Lg,
        painter = ContentColorProvider.painterFor(
            CopyIcons.copyIcon(DsTheme.icons())
        ),
    )
}

@Composable
private fun InviteLinkShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same size as the copy button so the pair lines up in either layout.
    DsButton(
        text = stringResource(StringRes.inviteLinkShare),
        onClick = onClick,
        style = Style.Neutral,
        modifier = modifier,
        size = Size.Lg,
        painter = ContentColorProvider.painterFor(
            ShareIcons.shareIosOutlineMdRegular(DsTheme.icons())
        ),
    )
}
