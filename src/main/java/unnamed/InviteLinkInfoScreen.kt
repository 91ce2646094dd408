/*
 * Shows the invite-link info screen: a scaffold with a top bar whose back action calls
 * onBackClick, plus a body that chooses a landscape or portrait layout. The copy and share
 * callbacks pass through unchanged to whichever layout is chosen. The scaffold's inner padding is
 * applied to the body.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults

@Composable
internal fun InviteLinkInfoScreen(
    onBackClick: () -> Unit,
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the scaffold only; the body receives a fresh modifier carrying
    // just the inner padding.
    Scaffold(
        modifier = modifier,
        topBar = {
            DsTopBar(
                DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot.None,
                null,
                onBackClick = onBackClick
            )
        }
    ) { innerPadding ->
        InviteLinkInfoContent(
            onCopyLinkButtonClick = onCopyLinkButtonClick,
            onShareLinkButtonClick = onShareLinkButtonClick,
            modifier = Modifier.padding(innerPadding)
        )
    }
}

@Composable
private fun InviteLinkInfoContent(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Checked on every recomposition, so a rotation switches layouts. Both layouts receive the
    // same callbacks and modifier.
    if (isLandscape()) {
        InviteLinkInfoLandscapeContent(
            onCopyLinkButtonClick = onCopyLinkButtonClick,
            onShareLinkButtonClick = onShareLinkButtonClick,
            modifier = modifier
        )
    } else {
        InviteLinkInfoPortraitContent(
            onCopyLinkButtonClick = onCopyLinkButtonClick,
            onShareLinkButtonClick = onShareLinkButtonClick,
            modifier = modifier
        )
    }
}
