/*
 * Builds a header block that stacks a clickable logo, a fixed title string and a clickable version
 * label, centred in a full-width column with rounded bottom corners. Sizes, colours, paddings and
 * the shadow all come from DsTheme tokens. Taps are not handled here but forwarded to the caller's
 * callbacks, and the version callback receives the same text that is shown on screen.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role

/**
 * Draws the logo with a shadow whose elevation and corner shape both use radiusAbSmallLogo, and
 * makes it clickable with the Image role; a null contentDescription leaves it without an
 * accessibility label.
 */
@Composable
internal fun LogoImage(
    onLogoClicked: () -> Unit,
) {
    val shadowsTokens = DsTheme.shadows
    val bordersTokens = DsTheme.borders

    Image(
        modifier = Modifier
            .padding(vertical = DsTheme.elevations.layerAboveLayer1)
            .size(shadowsTokens.heightAbSmallLogo)
            .shadow(
                elevation = shadowsTokens.radiusAbSmallLogo,
                shape = RoundedCornerShape(shadowsTokens.radiusAbSmallLogo),
                ambientColor = bordersTokens.default,
                spotColor = bordersTokens.default,
            )
            .clickable(
                role = Role.Image,
                onClick = onLogoClicked
            ),
        painter = painterResource(id = Drawables.aboutAppLogo),
        contentDescription = null,
    )
}

@Composable
internal fun AboutAppHeaderSection(
    onLogoClicked: () -> Unit,
    onVersionClick: (appVersion: String) -> Unit,
    appVersionText: String,
    modifier: Modifier = Modifier,
) = with(DsTheme) {
    // Clip is applied before background so the superwhite fill follows the rounded bottom corners;
    // padding comes after fillMaxWidth, so it sits inside the filled area.
    Column(
        modifier = modifier
            .clip(
                shape = RoundedCornerShape(
                    bottomEnd = shadows.radiusAbShadowMedium,
                    bottomStart = shadows.radiusAbShadowMedium,
                )
            )
            .background(color = colors.backgroundSuperwhite)
            .fillMaxWidth()
            .padding(vertical = elevations.layerAboveLayer0),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LogoImage(
            onLogoClicked = onLogoClicked,
        )

        Text(
            modifier = Modifier.padding(top = elevations.layerAboveLayer2),
            text = stringResource(id = StringRes.aboutAppHeaderTitle),
            color = colors.textSecondary,
            style = typography.normalXs,
        )

        // Padding precedes clickable, so the tappable area is the text itself without its vertical
        // padding; the lambda passes appVersionText, so the callback gets exactly the displayed
        // string.
        Text(
            modifier = Modifier.padding(
                top = elevations.layerAboveLayer1,
                bottom = elevations.layerAboveLayer2
            ).clickable(
                role = Role.Button,
                onClick = { onVersionClick(appVersionText) }
            ),
            text = appVersionText,
            color = colors.textTertiary,
            style = typography.normalS,
        )
    }
}
