/*
 * Draws the invite-link info drawable with the caller's modifier. Its contentDescription is null,
 * so accessibility services treat it as decorative.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun InviteLinkInfoImage(modifier: Modifier = Modifier) {
    Image(
        modifier = modifier,
        painter = painterResource(
            id = Drawables.inviteLinkInfo
        ),
        contentDescription = null
    )
}
