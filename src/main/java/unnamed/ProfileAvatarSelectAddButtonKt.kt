/*
 * Draws a circular add button holding the given icon. One interaction source feeds both the ripple
 * and the pressed state, which swaps the background between the theme's pressed and normal
 * colours.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

import com.yx360.design.compose.atoms.DsAvatar

@Composable
fun DsProfileAvatarSelectAddButton(
    imageVector: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = DsAvatar.Size.M28.dp
) {
    // Remembered so the same source, and with it the pressed state, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // Clipping comes first so the background and the click ripple are both drawn inside the
    // circle; the size applies to the clipped box and defaults to DsAvatar's M28 size.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(CircleShape)
            .background(
                if (isPressed.value) DsTheme.colors.backgroundPressed
                else DsTheme.colors.background
            )
            .size(size)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
    ) {
        // In inspection mode the content description is left null instead of being read from
        // ComposeStrings.
        Icon(
            imageVector = imageVector,
            contentDescription = if (LocalInspectionMode.current) null else ComposeStrings.addAccountDescription()
        )
    }
}
