package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The invite link screen's two layouts (InviteLinkInfoScreen picks one by orientation; the first
// commit does not hold them): the picture and the copy and share buttons, stacked in portrait, the
// picture beside a row of buttons in landscape.

@Composable
internal fun InviteLinkInfoPortraitContent(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier.fillMaxSize().padding(DsTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.gap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        InviteLinkInfoImage()
        InviteLinkActionButtonsColumn(onCopyLinkButtonClick, onShareLinkButtonClick, Modifier.fillMaxWidth())
    }
}

@Composable
internal fun InviteLinkInfoLandscapeContent(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier.fillMaxSize().padding(DsTheme.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InviteLinkInfoImage()
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.gap)) {
            InviteLinkActionButtonsRow(onCopyLinkButtonClick, onShareLinkButtonClick, Modifier.fillMaxWidth())
        }
    }
}
