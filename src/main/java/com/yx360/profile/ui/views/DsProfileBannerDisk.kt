/*
 * Renders a storage banner with a progress track, a usage description and an action button. The
 * public overload turns raw byte counts into a fill ratio, gets a description from
 * getUsedSpaceText and loads the localized button label, then passes all of it to the internal
 * overload, which only lays it out. ProgressLevel is chosen from the ratio and sets both the fill
 * color and the button style, so they switch together.
 */
package com.yx360.profile.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.yx360.design.compose.atoms.DsButton
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape
import unnamed.DsButton
import unnamed.DsTheme
import unnamed.Res
import unnamed.profile_banner_disk_button_buy_more_space
import unnamed.getUsedSpaceText

@Composable
fun DsProfileBannerDisk(
    modifier: Modifier,
    usedSpaceBytes: Long,
    totalSpaceBytes: Long,
    onBannerClick: () -> Unit,
    onFilledSpaceClick: () -> Unit
) {
    // Float division of the two counts: 300 used of 1,000 total gives 0.3, which later sets the
    // fill width.
    val progress = usedSpaceBytes.toFloat() / totalSpaceBytes

    val descriptionText = getUsedSpaceText(usedSpaceBytes, totalSpaceBytes)
    val buttonText = stringResource(Res.string.profile_banner_disk_button_buy_more_space)

    // Delegates to the internal overload, which takes the ratio and ready texts instead of byte
    // counts.
    DsProfileBannerDisk(
        modifier = modifier,
        progress = progress,
        descriptionText = descriptionText,
        buttonText = buttonText,
        onClick = onBannerClick,
        onFilledSpaceClick = onFilledSpaceClick
    )
}

@Composable
internal fun DsProfileBannerDisk(
    modifier: Modifier,
    progress: Float,
    descriptionText: String,
    buttonText: String,
    onClick: () -> Unit,
    onFilledSpaceClick: () -> Unit
) {
    // More than 90% of the space is used: switch to the highlighted style
    val progressLevel = remember(progress) {
        when {
            // Strictly above 0.9: 0.95 gives HIGH, while exactly 0.9 stays NORMAL.
            progress > .9f -> ProgressLevel.HIGH
            else -> ProgressLevel.NORMAL
        }
    }

    Column(
        modifier = modifier
            .background(
                color = DsTheme.colors.grayLight,
                shape = RoundedCornerShape(DsTheme.radius.sm)
            )
            .padding(DsTheme.sizes.contentPadding)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before background and clickable, so the horizontal inset is neither drawn
        // nor tappable. The whole track, not just the filled part, calls onFilledSpaceClick.
        Box(
            modifier = Modifier
                .padding(horizontal = DsTheme.spacing.sm)
                .height(DsTheme.sizes.progressHeight)
                .background(
                    color = DsTheme.colors.neutralLight,
                    shape = RoundedCornerShape(DsTheme.sizes.progressRadius)
                )
                .fillMaxWidth()
                .clickable {
                    onFilledSpaceClick()
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // The fill is progress times the track width, anchored to the start by CenterStart.
            Box(
                modifier = Modifier
                    .background(
                        color = progressLevel.color,
                        shape = RoundedCornerShape(DsTheme.sizes.progressRadius)
                    )
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
            )
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = DsTheme.spacing.xxxs),
            text = descriptionText,
            style = DsTheme.typography.label,
            color = DsTheme.colors.grayDarker,
            textAlign = TextAlign.Start,
        )

        // Only this button invokes onClick, which the public overload feeds from onBannerClick.
        // Its style switches from Neutral to Brand at HIGH.
        DsButton(
            variant = progressLevel.buttonStyle,
            modifier = Modifier
                .padding(top = DsTheme.spacing.xs)
                .fillMaxWidth(),
            size = DsButton.Size.Md,
            onClick = onClick,
            title = buttonText
        )
    }
}

/**
 * Pairs each usage level with a button style; the fill color is resolved separately from the
 * theme.
 */
private enum class ProgressLevel(val buttonStyle: DsButton.Style) {
    NORMAL(DsButton.Style.Neutral),
    HIGH(DsButton.Style.Brand);

    val color: Color
        /**
         * Composable and read-only because it reads DsTheme.colors, so it can only be called from
         * composable code such as the fill Box.
         */
        @Composable
        @ReadOnlyComposable
        get() = when (this) {
            HIGH -> DsTheme.colors.brand
            NORMAL -> DsTheme.colors.neutral
        }
}
