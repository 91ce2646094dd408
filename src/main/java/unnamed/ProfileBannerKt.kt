/*
 * Draws a clickable, full-width banner on a rounded themed background, with an icon on the left
 * and a column of title and description text beside it, both vertically centered; colors, spacing
 * and text styles come from DsTheme.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
public fun ProfileBanner(
    modifier: Modifier,
    titleText: String,
    descriptionText: String,
    icon: Painter,
    onClick: () -> Unit
) {
    // Modifier order matters: the background covers the whole rounded box, while clickable comes
    // after the vertical padding, so that padded band is painted but not part of the click area.
    Box(
        modifier =
            modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(
                    DsTheme.colors.bannerBackground,
                    RoundedCornerShape(DsTheme.borders.radius)
                )
                .padding(vertical = DsTheme.elevations.medium)
                .clickable(onClick = onClick)
    ) {
        Row {
            // The icon is decorative (null content description) and keeps its own colors because
            // tint is Unspecified; padding after size takes the start inset out of the fixed icon
            // size instead of adding to it.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.CenterVertically)
                        .size(DsTheme.shadows.iconSize)
                        .padding(start = DsTheme.elevations.medium),
                tint = Color.Unspecified
            )
            // The start padding separates the text from the icon, and the larger end padding keeps
            // the text off the banner's end edge.
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = DsTheme.elevations.medium,
                            end = DsTheme.elevations.large
                        )
                        .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = titleText,
                    modifier = Modifier.fillMaxWidth(),
                    style = DsTheme.typography.title,
                    color = DsTheme.colors.textPrimary
                )
                // A small top padding spaces the description below the title.
                Text(
                    text = descriptionText,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = DsTheme.elevations.small),
                    style = DsTheme.typography.body,
                    color = DsTheme.colors.textSecondary
                )
            }
        }
    }
}
