/*
 * Draws a horizontal divider whose stroke width and color come from DsTheme, padded vertically by
 * the chosen VerticalPadding, which defaults to M4.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsDivider.VerticalPadding

@Composable
fun DsDivider(
    withStartPadding: Boolean,
    verticalPadding: VerticalPadding = VerticalPadding.M4,
    modifier: Modifier = Modifier
) {
    HorizontalDivider(
        modifier = modifier.padding(
            horizontal = if (withStartPadding) {
                DsTheme.elevations.dividerInset
            } else 0.dp,
            vertical = verticalPadding.value
        ),
        thickness = DsTheme.radius.strokeWidth,
        color = DsTheme.colors.divider
    )
}
