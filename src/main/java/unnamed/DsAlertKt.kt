/*
 * Builds a design-system alert on top of Material3 AlertDialog at a fixed 560.dp width. DsAlert
 * fills in the title, the optional body text and the theme colors. It then passes its button
 * configs to one of two private layouts, chosen by orientation. The horizontal layout shows at
 * most two buttons in a row, each capped to the available width minus the shadow padding. The
 * vertical layout stacks up to three right-aligned buttons.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsAlert.ButtonsOrientation

@Composable
fun DsAlert(
    onDismissRequest: () -> Unit,
    title: String,
    firstButton: ButtonConfig,
    modifier: Modifier = Modifier,
    orientation: ButtonsOrientation = ButtonsOrientation.Horizontal,
    text: String? = null,
    secondButton: ButtonConfig? = null,
    thirdButton: ButtonConfig? = null,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            when(orientation){
                // Horizontal orientation never reads thirdButton, so a third config is silently
                // dropped here.
                ButtonsOrientation.Horizontal -> HorizontalButtonsBlock(firstButton, secondButton)
                ButtonsOrientation.Vertical -> VerticalButtonsBlock(firstButton, secondButton, thirdButton)
            }
        },
        title = {
            Text(
                text = title,
                style = DsTheme.typography.title,
                color = DsTheme.colors.onSurface
            )
        },
        modifier = modifier
            .width(560.dp)
            .semantics(mergeDescendants = true) {
                // Merged semantics make screen readers announce the dialog once; when text is null
                // the description is the title followed by a trailing space.
                contentDescription = "$title ${text ?: ""}"
            },
        text = if (text != null) {
            {
                // This lambda exists only when text is non-null; otherwise null is passed, so
                // AlertDialog renders no body slot at all.
                Text(
                    text = text,
                    style = DsTheme.typography.body,
                    color = DsTheme.colors.onSurface
                )
            }
        } else null,
        containerColor = DsTheme.colors.background,
    )
}

@Composable
private fun HorizontalButtonsBlock(
    firstButton: ButtonConfig,
    secondButton: ButtonConfig?
) {
    BoxWithConstraints {
        val padding = DsTheme.shadows.outerPadding
        // Each button may use the box width less the outer shadow padding; for example, a 300.dp
        // box with 16.dp padding caps each button at 284.dp. The cap applies per button, so two
        // wide buttons together can still overflow it.
        val availableWidth = this.maxWidth - padding

        Row(
            modifier = Modifier.wrapContentWidth()
        ) {
            DsButtonTransparent(
                title = firstButton.title,
                onClick = firstButton.onClick,
                variant = firstButton.style,
                modifier = Modifier.widthIn(max = availableWidth)
            )

            // The 8.dp gap is added only together with a second button, so a lone button has no
            // trailing space.
            secondButton?.let { button ->
                Spacer(modifier = Modifier.width(8.dp))
                DsButtonTransparent(
                    title = button.title,
                    onClick = button.onClick,
                    variant = button.style,
                    modifier = Modifier.widthIn(max = availableWidth)
                )
            }
        }
    }
}

@Composable
private fun VerticalButtonsBlock(
    firstButton: ButtonConfig,
    secondButton: ButtonConfig?,
    thirdButton: ButtonConfig?
) {
    // Alignment.End pushes buttons of different widths to the right edge. Unlike the horizontal
    // row, no width cap is applied, and null second or third configs are simply skipped.
    Column(
        horizontalAlignment = Alignment.End
    ) {
        DsButtonTransparent(
            title = firstButton.title,
            onClick = firstButton.onClick,
            variant = firstButton.style,
        )
        secondButton?.let { button ->
            DsButtonTransparent(
                title = button.title,
                onClick = button.onClick,
                variant = button.style,
            )
        }
        thirdButton?.let { button ->
            DsButtonTransparent(
                title = button.title,
                onClick = button.onClick,
                variant = button.style,
            )
        }
    }
}
