/*
 * Draws small round status badges in Compose. DsStatus sorts a status into one of three drawers.
 * Preset statuses get a theme color plus an icon matched to the size. Online statuses get only a
 * theme color. Icon statuses bring their own icon and colors, with DsStatusDefaults filling any
 * null color. Every path ends in DsStatusDot, which draws an outer container circle of fixed dp
 * size and a centered inner indicator circle sized from the theme, with an optional tinted icon
 * inside.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsStatus

/**
 * Основной статус цвета.
 *
 * @param status Набор статусов.
 * @param size Размеры цвета.
 * @param modifier Модификатор.
 */
@Composable
public fun DsStatus(
    status: DsTopBarStatus,
    size: DsStatus.Size,
    modifier: Modifier = Modifier,
): Unit = when (status) {
    is DsStatus.Preset -> DsPresetStatus(
        preset = status,
        size = size,
        modifier = modifier,
    )

    is DsStatus.OnlineStatus -> DsOnlineStatus(
        preset = status,
        size = size,
        modifier = modifier,
    )

    is DsTopBarStatus.IconStatus -> DsStatusDot(
        size = size,
        modifier = modifier,
        icon = status.icon,
        iconColor = status.iconColor ?: DsStatusDefaults.iconColor,
        indicatorColor = status.statusColor ?: DsStatusDefaults.statusColor,
        containerColor = status.containerColor ?: DsStatusDefaults.containerColor,
    )

    // DsTopBarStatus is open (its presets live in another package), so nothing else is drawn.
    else -> Unit
}

/**
 * Статус онлайн.
 *
 * @param preset Набор онлайн статусов.
 * @param size Размеры цвета.
 * @param modifier Модификатор.
 */
@Composable
public fun DsOnlineStatus(
    preset: DsStatus.OnlineStatus,
    size: DsStatus.Size,
    modifier: Modifier,
) {
    // No icon is passed here, so an online badge is a plain colored dot, and its container and
    // icon colors come from DsStatusDefaults.
    DsStatusDot(
        size = size,
        modifier = modifier,
        indicatorColor = when (preset) {
            // Each online state maps to its own theme color, for example Busy gives
            // DsTheme.colors.busyStatus.
            DsStatus.OnlineStatus.Online ->
                DsTheme.colors.onlineStatus

            DsStatus.OnlineStatus.Busy ->
                DsTheme.colors.busyStatus

            DsStatus.OnlineStatus.Away ->
                DsTheme.colors.awayStatus
        },
    )
}

/**
 * Статус пресет.
 *
 * @param preset Набор пресет статусов.
 * @param size Размеры цвета.
 * @param modifier Модификатор.
 */
@Composable
public fun DsPresetStatus(
    preset: DsStatus.Preset,
    size: DsStatus.Size,
    modifier: Modifier = Modifier,
) {
    // The preset picks the theme color and the icon family, and the size picks the glyph. For
    // example, Danger with Md yields dangerStatus paired with closeMedium.
    val (color, icon) = when (preset) {
        DsStatus.Preset.Success -> DsTheme.colors.successStatus to when (size) {
            // Xs and Sm share the small glyph, so the only difference between them is the circle
            // sizes set in DsStatusDot.
            DsStatus.Size.Xs, DsStatus.Size.Sm ->
                DsTheme.icons.checkSmall

            DsStatus.Size.Md -> DsTheme.icons.checkMedium
            DsStatus.Size.Lg -> DsTheme.icons.checkLarge
        }

        DsStatus.Preset.Danger -> DsTheme.colors.dangerStatus to when (size) {
            DsStatus.Size.Xs, DsStatus.Size.Sm ->
                DsTheme.icons.closeSmall

            DsStatus.Size.Md -> DsTheme.icons.closeMedium
            DsStatus.Size.Lg -> DsTheme.icons.closeLarge
        }

        DsStatus.Preset.Unknown -> DsTheme.colors.unknownStatus to when (size) {
            DsStatus.Size.Xs, DsStatus.Size.Sm ->
                DsTheme.icons.questionMarkSmall

            DsStatus.Size.Md -> DsTheme.icons.questionMarkMedium
            DsStatus.Size.Lg -> DsTheme.icons.questionMarkLarge
        }
    }.let { (color, icon) -> color to rememberVectorPainter(icon) }

    // Only the icon and the indicator color are set here, so the icon tint and the container color
    // fall back to DsStatusDefaults.
    DsStatusDot(
        size = size,
        modifier = modifier,
        icon = icon,
        indicatorColor = color,
    )
}

/**
 * Общий цвет.
 *
 * @param size Размеры цвета.
 * @param modifier Модификатор.
 * @param icon Иконка внутри индикатора.
 * @param iconColor Цвет иконки.
 * @param indicatorColor Цвет индикатора.
 * @param containerColor Цвет контейнера.
 */
@Composable
public fun DsStatusDot(
    size: DsStatus.Size,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconColor: Color = DsStatusDefaults.iconColor,
    indicatorColor: Color = DsStatusDefaults.statusColor,
    containerColor: Color = DsStatusDefaults.containerColor,
): Unit = Box(
    modifier = modifier
        .clip(CircleShape)
        .size(
            when (size) {
                // The outer size is fixed per size step, for example Lg gives 28 dp. Because clip
                // comes before background, the container color fills a circle rather than a
                // square.
                DsStatus.Size.Xs -> 10.dp
                DsStatus.Size.Sm -> 14.dp
                DsStatus.Size.Md -> 20.dp
                DsStatus.Size.Lg -> 28.dp
            },
        )
        .background(containerColor),
    contentAlignment = Alignment.Center,
) {
    // The inner circle takes its diameter from DsTheme.sizes and is centered by contentAlignment.
    // Any part of the outer circle that it leaves uncovered shows containerColor around it.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(
                when (size) {
                    DsStatus.Size.Xs -> DsTheme.sizes.statusDotXs
                    DsStatus.Size.Sm -> DsTheme.sizes.statusDotSm
                    DsStatus.Size.Md -> DsTheme.sizes.statusDotMd
                    DsStatus.Size.Lg -> DsTheme.sizes.statusDotLg
                },
            )
            .background(indicatorColor),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is drawn only when a painter is given, and it is tinted with iconColor. A null
        // contentDescription marks it as decorative for accessibility services.
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = iconColor,
            )
        }
    }
}
