/*
 * Lays out an empty-state block as a centered, full-width column of an optional icon, title,
 * description and action. Each part is shown only when its argument is non-null, with theme
 * spacings between the parts that are present.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun DsEmpty(
    title: String? = null,
    description: String? = null,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    action: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .padding(DsTheme.shadows.outerPadding)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacer after the icon belongs to the icon, so a missing icon leaves no gap at the
        // top.
        icon?.let {
            icon()
            Spacer(modifier = Modifier.size(DsTheme.shadows.blockSpacing))
        }
        title?.let {
            Text(
                text = title,
                color = DsTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = DsTheme.typography.title
            )
            // This gap is added only when both a title and a description exist, so a lone title
            // has no trailing space.
            description?.let { Spacer(modifier = Modifier.size(DsTheme.shadows.textSpacing)) }
        }
        description?.let {
            Text(
                text = description,
                color = DsTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = DsTheme.typography.body
            )
        }
        // The spacer comes before the action, so a missing action leaves no gap at the bottom.
        action?.let {
            Spacer(modifier = Modifier.size(DsTheme.shadows.blockSpacing))
            it()
        }
    }
}
