package unnamed

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsBadge
import com.yx360.design.compose.atoms.DsStatus
import com.yx360.design.compose.atoms.utils.ScreenReaderState

/** What an avatar draws: a picture, initials on a colour, or the placeholder icon. */
sealed class DsAvatarContent {
    data class Image(val painter: Painter) : DsAvatarContent()

    data class Initials(val text: String, val color: Color?, val textColor: Color?) : DsAvatarContent()

    data object Placeholder : DsAvatarContent()
}

/**
 * An account's round avatar: its content on the account's background (Plus accounts get a brush),
 * a status dot at the bottom end (DsStatus), the unread count at the top end (DsBadge), the
 * description for screen readers, clickable only when a click is given.
 */
@Composable
fun DsAccountAvatar(
    modifier: Modifier,
    content: DsAvatarContent,
    style: Background,
    size: DsAvatar.Size,
    status: DsTopBarStatus?,
    notificationsCount: Int?,
    description: String,
    onClick: (() -> Unit)?,
) {
    val clickable = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Box(modifier.size(size.dp).semantics { contentDescription = description }.then(clickable)) {
        val circle = Modifier.fillMaxSize().clip(CircleShape)
        val back = when (style) {
            Background.Brush.YaPlus -> circle.background(Brush.linearGradient(listOf(DsTheme.colors.plusStart, DsTheme.colors.plusEnd)))
            is Background.Brush.SolidColor -> circle.background(style.color)
            Background.Default -> circle
        }
        when (content) {
            is DsAvatarContent.Image -> Image(content.painter, null, back)
            is DsAvatarContent.Initials -> Box(back.background(content.color ?: DsTheme.colors.avatarBackground), Alignment.Center) {
                Text(content.text, color = content.textColor ?: DsTheme.colors.white, style = DsTheme.typography.headingXs)
            }
            DsAvatarContent.Placeholder -> Image(rememberVectorPainter(DsTheme.icons.avatarPlaceholder), null, back.background(DsTheme.colors.background))
        }
        if (status != null) {
            DsStatus(status, DsStatus.Size.Sm, Modifier.align(Alignment.BottomEnd))
        }
        if (notificationsCount != null) {
            DsBadge(count = notificationsCount, modifier = Modifier.align(Alignment.TopEnd), size = DsBadge.Size.Sm, highlighted = true)
        }
    }
}

/** A loading placeholder: its content's shape filled with the skeleton colour. */
@Composable
fun DsSkeleton(
    modifier: Modifier = Modifier,
    color: Color = DsTheme.colors.skeleton,
    content: @Composable () -> Unit = {},
) {
    Box(modifier.background(color)) { content() }
}

/** The slider shows skeletons until the accounts arrive: an empty list is still loading. */
fun List<AccountSliderItem>.isSkeleton(): Boolean = isEmpty()

/** Whether a screen reader (touch exploration) is on, as the system's accessibility manager says. */
@Composable
fun rememberScreenReaderState(): ScreenReaderState {
    val context = LocalContext.current
    return remember(context) {
        val manager = context.getSystemService(AccessibilityManager::class.java)
        if (manager?.isTouchExplorationEnabled == true) ScreenReaderState.ENABLED else ScreenReaderState.DISABLED
    }
}
