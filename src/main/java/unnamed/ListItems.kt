/*
 * Renders a design-system list row in Compose: a start slot, a text column and end content, with
 * an optional divider below. renderWithAvatar turns an avatar into a start slot and forwards to
 * renderWithIcon. renderWithIcon lays out the row and hands the start slot to StartSlotContent.
 * The text and end-content types above describe what the row shows.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.graphicsLayer
import com.yx360.design.compose.atoms.DsListItem.Divider

/** The texts of a list item: its title (with a line limit), subtitle and description. */
sealed class ListItemText {
    /**
     * Each text kind carries this string; only the title adds a line limit.
     */
    abstract val text: String

    /**
     * The default of Int.MAX_VALUE puts no limit on the title's lines; a title that runs past a
     * set limit ends in an ellipsis.
     */
    data class Title(override val text: String, val maxLines: Int = Int.MAX_VALUE) : ListItemText()

    data class Subtitle(override val text: String) : ListItemText()

    data class Description(override val text: String) : ListItemText()
}

/** What a list item shows at its end. */
sealed class ListItemContent {
    /** A chevron: the item opens something. */
    class ChevronModel : ListItemContent()

    /** A radio button, checked or not; a change of it is handed to [onChange]. */
    class Radio(val checked: Boolean, val onChange: () -> Unit) : ListItemContent()
}

/**
 * The design system's list item (the library's atom is not in the first commit; written from its
 * caller, the profile's tariffs): a start slot, the title with its subtitle and description, the
 * end content, an optional divider below, clickable when an action is given.
 */
object ListItems {

    /**
     * Forwards with no subtitle, description or trailing content, using the avatar's toState() as
     * the start slot.
     */
    @Composable
    fun renderWithAvatar(
        title: ListItemText.Title,
        avatar: AvatarModel,
        content: ListItemContent,
        modifier: Modifier,
        enabled: Boolean,
        leadingToTitle: (@Composable () -> Unit)?,
        divider: Divider?,
        dividerMaxHeight: Dp?,
        action: (() -> Unit)?,
    ) = renderWithIcon(
        title, avatar.toState(), content, modifier, enabled, null, null, leadingToTitle, null, divider,
        dividerMaxHeight, action,
    )

    @Composable
    fun renderWithIcon(
        title: ListItemText.Title,
        icon: StartSlot,
        content: ListItemContent?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        subtitle: ListItemText.Subtitle? = null,
        description: ListItemText.Description? = null,
        leadingToTitle: (@Composable () -> Unit)? = null,
        trailingAfterTitle: (@Composable () -> Unit)? = null,
        divider: Divider? = null,
        dividerMaxHeight: Dp? = null,
        action: (() -> Unit)? = null,
    ) {
        // Without an action the row is not clickable at all; with one, enabled set to false keeps
        // it from reacting to taps.
        val click = if (action != null) Modifier.clickable(enabled = enabled, onClick = action) else Modifier
        Column(modifier.fillMaxWidth().then(click)) {
            // dividerMaxHeight, when given, replaces the theme's list item height as the row's
            // minimum height; taller content still makes the row grow.
            Row(
                Modifier.fillMaxWidth().heightIn(min = dividerMaxHeight ?: DsTheme.sizes.listItemHeight)
                    .padding(horizontal = DsTheme.spacing.medium, vertical = DsTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StartSlotContent(icon)
                // weight(1f) gives the text column all the width left after the start slot and end
                // content, which keeps the end content at the row's end.
                Column(Modifier.weight(1f).padding(horizontal = DsTheme.spacing.m)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        leadingToTitle?.invoke()
                        // A disabled item shows its title in the secondary text color instead of
                        // the primary one.
                        Text(
                            title.text,
                            color = if (enabled) DsTheme.colors.textPrimary else DsTheme.colors.textSecondary,
                            style = DsTheme.typography.subtitleLarge,
                            maxLines = title.maxLines,
                            overflow = TextOverflow.Ellipsis,
                        )
                        trailingAfterTitle?.invoke()
                    }
                    // The subtitle and description are drawn only when given, one below the other
                    // under the title row.
                    subtitle?.let { Text(it.text, color = DsTheme.colors.textSecondary, style = DsTheme.typography.caption) }
                    description?.let { Text(it.text, color = DsTheme.colors.textSecondary, style = DsTheme.typography.caption) }
                }
                // The radio button has its own click handler, so a tap on it calls onChange,
                // independent of the row's action.
                when (content) {
                    is ListItemContent.ChevronModel -> Icon(
                        painter = androidx.compose.ui.graphics.vector.rememberVectorPainter(DsTheme.icons.ChevronLeftOutlineMd),
                        contentDescription = null,
                        // The left chevron mirrored: the item opens something.
                        modifier = Modifier.size(DsTheme.sizes.icon).graphicsLayer(scaleX = -1f),
                        tint = DsTheme.colors.textSecondary,
                    )
                    is ListItemContent.Radio -> RadioButton(
                        selected = content.checked,
                        onClick = content.onChange,
                        enabled = enabled,
                        colors = RadioButtonDefaults.colors(selectedColor = DsTheme.brand.base),
                    )
                    // A null content leaves the end of the row empty.
                    null -> Unit
                }
            }
            // The Default divider is indented by the row's horizontal padding so it lines up with
            // the content; any other kind runs the full width.
            if (divider != null) {
                HorizontalDivider(
                    Modifier.padding(start = if (divider == Divider.Default) DsTheme.spacing.medium else 0.dp),
                    color = DsTheme.colors.background,
                )
            }
        }
    }

    @Composable
    private fun StartSlotContent(slot: StartSlot) {
        // Icon, tile and image slots share the theme's icon size; the avatar and status slots set
        // their own sizes.
        val size = Modifier.size(DsTheme.sizes.icon)
        when (slot) {
            // No start slot draws nothing, though the text column still keeps its own padding.
            StartSlot.None -> Unit
            is StartSlot.Icon -> Icon(slot.painter, slot.contentDescription, size, slot.tint ?: Color.Unspecified)
            is StartSlot.IconTile -> Box(size.clip(RoundedCornerShape(DsTheme.spacing.small)).background(slot.backgroundColor), Alignment.Center) {
                // Inside the tile the icon keeps its own size, centered; with no tint set it uses
                // Unspecified, so the painter's own colors are kept.
                Icon(slot.painter, slot.contentDescription, tint = slot.iconTint ?: Color.Unspecified)
            }
            is StartSlot.Emoji -> Text(slot.value)
            is StartSlot.Image -> Box(size.clip(RoundedCornerShape(slot.rounding))) { slot.content() }
            is StartSlot.Avatar -> Box(Modifier.size(slot.size.dp).clip(CircleShape).background(DsTheme.colors.avatarBackground))
            is StartSlot.Status -> Box(Modifier.size(DsTheme.spacing.small).clip(CircleShape).background(DsTheme.colors.textSecondary))
        }
    }
}
