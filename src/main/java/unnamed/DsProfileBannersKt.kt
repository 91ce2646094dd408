/*
 * Renders a profile's banner list as one stacked block in Compose. DsProfileBanners crossfades on
 * whether the list has items, and passes each entry to profileBannerItem together with its index
 * and the list size. profileBannerItem picks a rendering by ListItem subtype, sharing the
 * background, padding and click wiring. bannerShape and bannerSpacing let the final item close the
 * block with rounded bottom corners and inset spacing. Only Banner items expand and collapse with
 * the collapsed flag, and every click passes the item's actionId to the caller's callback.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.yx360.profile.ui.views.DsProfileBannerDisk
import unnamed.IconResource.Companion.asPainterResource

/**
 * Lays out one item per banner in a column and fades the whole block as the list turns empty or
 * non-empty.
 */
@Composable
fun DsProfileBanners(bannersState: List<ListItem>, collapsed: Boolean, onBannerClicked: (String) -> Unit, modifier: Modifier = Modifier) {
        val itemsModifier = modifier
        // The crossfade target is whether the list has items, so the 250 ms fade runs only when
        // the list switches between empty and non-empty.
        Crossfade(!bannersState.isEmpty(), animationSpec = createFadeSpec()) { visible: Boolean ->
                val modifier1 = itemsModifier
                val collaps = collapsed
                val onClick = onBannerClicked
                val colum = Modifier
                // Column layout node holding one item per banner
                Column(colum, Arrangement.Top, Alignment.Start) {
                // Each item's modifier is tagged with its id, and the index and size are passed on
                // so that shape and spacing can tell when the item is last.
                bannersState.forEachIndexed { index, _ ->
                    profileBannerItem(modifier1.testTag(bannersState[index].id), bannersState[index], index, bannersState.size, collaps, onClick)
                }
                }
        }
}

@Composable
private fun profileBannerItem(modifier: Modifier, item: ListItem, index: Int, itemsSize: Int, collapsed: Boolean, onBannerClicked: (String) -> Unit) {
        val colorPalette = DsTheme.colors.backgroundColor
        val cornerShapes = bannerShape(index, itemsSize)
        val elevations = DsTheme.elevations.gap
        val bottomSpacing = bannerSpacing(index, itemsSize)
        // The background is applied before the padding, so the colored shape covers the padded
        // area. Padding is inset at start and end, gap at the top, and bannerSpacing at the
        // bottom.
        val modifierRes = modifier.background(colorPalette, cornerShapes).padding(DsTheme.elevations.inset, elevations, DsTheme.elevations.inset, bottomSpacing)
        if (item is ListItem.Banner) {
            val exit = shrinkVertically(createFadeSpec())
            // When collapsed turns true, the banner shrinks away vertically, and it expands back
            // when collapsed turns false. Disk and Custom items ignore collapsed.
            AnimatedVisibility(!collapsed, enter = expandVertically(createFadeSpec()), exit = exit) {
                val modifier2 = modifierRes
                val label = (item as ListItem.Banner).title
                val message = (item as ListItem.Banner).message
                val painter: Painter = (item as ListItem.Banner).icon.asPainterResource()
                // Keying remember on the callback and the item keeps the same lambda across
                // recompositions until either one changes.
                val onClick = remember(onBannerClicked, item) {
                    {
                        onBannerClicked((item as ListItem.Banner).actionId)
                    }
                }

                ProfileBanner(modifier2, label, message, painter, onClick)
            }
        } else if (item is ListItem.Disk) {
            val label2 = item as ListItem.Disk
            // Used and total bytes are passed to the disk banner in the label and message
            // positions.
            val label3 = label2.usedBytes
            val message2 = label2.totalBytes
            // Reuse the remembered click handler unless the item or the callback changed
            val onClick = remember(onBannerClicked, item) {
                {
                    onBannerClicked((item as ListItem.Disk).actionId)
                }
            }
            // The disk banner's one action serves its button and its filled-space bar.
            DsProfileBannerDisk(modifierRes, label3, message2, onClick, onClick)
        } else {
            if (item is ListItem.Custom) {
                // A detached custom item sits outside the shaded block. A gap spacer goes above
                // it, a bannerSpacing spacer goes below it, and its content gets a bare Modifier.
                if (item.detached) {
                    Spacer(Modifier.height(DsTheme.elevations.gap))
                }
                val composable = item.content
                // Custom content gets neither the test tag nor the padding. When attached, it gets
                // only the shared background and the index-based shape.
                val itemModifier = if (item.detached) Modifier else Modifier.background(DsTheme.colors.backgroundColor, bannerShape(index, itemsSize))
                composable.invoke(itemModifier)
                if (item.detached) {
                    Spacer(Modifier.height(bannerSpacing(index, itemsSize)))
                }
            } else {
                // This is reached only if ListItem has a subtype other than Banner, Disk or
                // Custom.
                throw NoWhenBranchMatchedException()
            }
        }
}

/**
 * 250 ms duration with no delay, eased by DsEasing.standard. It is generic so one spec serves
 * both the crossfade and the visibility animation.
 */
private fun <T> createFadeSpec(): TweenSpec<T> = TweenSpec(250, 0, DsEasing.standard)


// Only the last banner gets rounded bottom corners
private fun bannerShape(index: Int, count: Int): Shape {
    // For count 3, index 2 is rounded while indexes 0 and 1 are rectangles. For count 1, index 0
    // is rounded.
    return if (index == count - 1) {
        val bottomStartRadius = DsTheme.borders.radius
        val bottomEndRadius = DsTheme.borders.radius
        RoundedCornerShape(bottomEnd = bottomEndRadius, bottomStart = bottomStartRadius)
    } else {
        RectangleShape
    }
}

/**
 * For count 3, indexes 0 and 1 get gap below them and index 2 gets inset. For count 1, the single
 * item gets inset.
 */
private fun bannerSpacing(index: Int, count: Int): Dp = if (count > 1 && index < count - 1) DsTheme.elevations.gap else DsTheme.elevations.inset
