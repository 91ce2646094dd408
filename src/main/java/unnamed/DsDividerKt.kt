package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.DsDivider.VerticalPadding

@Composable
fun DsDivider(
    withStartPadding: Boolean,
    verticalPadding: VerticalPadding = VerticalPadding.M4,
    modifier: Modifier = Modifier
) {
    // padding(horizontal) insets both start and end, so withStartPadding shortens the line on both
    // sides by dividerInset.
    HorizontalDivider(
        modifier = modifier.padding(
            horizontal = if (withStartPadding) {
                DsTheme.elevations.dividerInset
            } else DpUtils.toDp(0),
            vertical = verticalPadding.value
        ),
        thickness = DsTheme.radii.strokeWidth,
        color = DsTheme.color.divider
    )
}
