/*
 * Adds the profile's button sections to a lazy list and draws the separate sign-out row. Each
 * section becomes one lazy item, keyed by its position, that holds a column of ProfileButton rows.
 * Every click, whether on the row or on a toggle's switch, goes to the single onButtonClick with
 * the button's id and its type as the badge value. Spacing, colours and sizes all come from
 * DsTheme, so the section cards and the sign-out card share one look.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import unnamed.IconResource.Companion.asPainterResource

// The profile's button sections and its sign-out button (ProfileScreen calls them; the first commit
// does not hold them): each section is a rounded card of rows, a row shows the button's icon, title,
// description and badge, and a click hands the button's id and its badge (the value it carries).

fun LazyListScope.addProfileButtonLists(
    sections: List<List<ButtonModel>>,
    onButtonClick: (String, ButtonValue) -> Unit,
) {
    // Keys are built from the index, so reordering sections changes their keys; the shared content
    // type lets the list reuse one section's composition for another.
    sections.forEachIndexed { index, section ->
        item(key = "PROFILE_BUTTONS_$index", contentType = "PROFILE_BUTTONS") {
            // Padding comes before background, so the outer margin stays outside the rounded
            // surface; the top margin separates each card from the one above it.
            Column(
                Modifier.padding(start = DsTheme.spacing.medium, end = DsTheme.spacing.medium, top = DsTheme.spacing.m)
                    .background(DsTheme.colors.surface, RoundedCornerShape(DsTheme.borders.radius))
                    .fillMaxWidth(),
            ) {
                section.forEach { button -> ProfileButton(button, onButtonClick) }
            }
        }
    }
}

@Composable
private fun ProfileButton(button: ButtonModel, onButtonClick: (String, ButtonValue) -> Unit) {
    // The click sits before the inner padding, so the whole row, padding included, is the touch
    // target; the test tag reuses the button's id.
    Row(
        Modifier.fillMaxWidth().heightIn(min = DsTheme.sizes.listItemHeight)
            .clickable { onButtonClick(button.id, button.type) }
            .padding(horizontal = DsTheme.spacing.medium, vertical = DsTheme.spacing.small)
            .testTag(button.id),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description leaves the icon unannounced by accessibility services; a
        // missing tint passes Color.Unspecified, which draws the icon without a tint.
        Icon(button.icon.asPainterResource(), null, Modifier.size(DsTheme.sizes.icon), button.icon.colorTint ?: Color.Unspecified)
        // The weight takes all the width left after the icon and the badge, so a long title wraps
        // and a long description ellipsizes instead of pushing the badge out.
        Column(Modifier.weight(1f).padding(horizontal = DsTheme.spacing.m)) {
            Text(button.title, color = DsTheme.colors.textPrimary, style = DsTheme.typography.subtitleLarge)
            button.description?.let {
                Text(
                    it.value,
                    color = DsTheme.colors.textSecondary,
                    style = DsTheme.typography.caption,
                    maxLines = it.lineLimit,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The badge picks the trailing widget. Only Toggle reacts on its own, sending the same id
        // and badge as a row click; a RadioWithBadge with no counter shows an empty text.
        when (val badge = button.type) {
            is Badge.Count -> Text(badge.count.toString(), color = DsTheme.colors.textSecondary, style = DsTheme.typography.caption)
            is Badge.SelectedText -> Text(badge.text, color = DsTheme.colors.textSecondary, style = DsTheme.typography.caption)
            is Badge.Toggle -> Switch(badge.isSelected, { onButtonClick(button.id, badge) }, enabled = badge.isEnabled)
            is Badge.RadioWithBadge -> Text(badge.counter?.toString().orEmpty(), color = DsTheme.colors.textSecondary, style = DsTheme.typography.caption)
            // Default adds no trailing widget, so the text column fills the row's end.
            Badge.Default -> Unit
        }
    }
}

/**
 * The sign-out row under the button sections: a card of its own, set off from the sections above
 * when there are any.
 */
@Composable
fun SignOutButton(isAnyOtherButton: Boolean, onClick: () -> Unit) {
    // The top margin is xl when other buttons sit above, otherwise the same m a section card uses.
    Row(
        Modifier.padding(start = DsTheme.spacing.medium, end = DsTheme.spacing.medium, top = if (isAnyOtherButton) DsTheme.spacing.xl else DsTheme.spacing.m)
            .background(DsTheme.colors.surface, RoundedCornerShape(DsTheme.borders.radius))
            .fillMaxWidth().heightIn(min = DsTheme.sizes.listItemHeight)
            .clickable(onClick = onClick)
            .padding(horizontal = DsTheme.spacing.medium, vertical = DsTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and the title both use the danger colour, and the title is kept to one line.
        Icon(rememberVectorPainter(DsTheme.icons.SignOutOutlineMd), null, Modifier.size(DsTheme.sizes.icon), DsTheme.colors.danger)
        Text(
            DsStrings.signOutButtonTitle,
            Modifier.padding(horizontal = DsTheme.spacing.m),
            color = DsTheme.colors.danger,
            style = DsTheme.typography.subtitleLarge,
            maxLines = 1,
        )
    }
}
