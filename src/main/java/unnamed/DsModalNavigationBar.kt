/*
 * Builds a modal sheet's top bar: a full-width surface with rounded top corners, an optional
 * grabber pill, and an optional row holding a close button, a centred title and subtitle, and
 * caller content. DsModalNavigationBar stacks the grabber and the row in a Column. Content
 * measures the row with a SubcomposeLayout, using computeBarOffset to cap the centre width so the
 * centred title does not overlap the side views. In right-to-left layouts the side views swap
 * edges while the title stays centred.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import com.yx360.design.compose.atoms.DsButtonClose

@Composable
fun DsModalNavigationBar(
    showGrabber: Boolean,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    buttonConfig: ButtonCloseConfig? = null,
    content: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = DsTheme.colors.surface,
                shape = RoundedCornerShape(
                    topStart = DsTheme.corners.medium,
                    topEnd = DsTheme.corners.medium
                )
            )
            .padding(
                horizontal = DsTheme.spacing.medium,
                vertical = DsTheme.spacing.sm
            ),
        verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.sm)
    ) {
        // Grabber
        if (showGrabber) {
            Grabber(
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        } else {
            // A zero-size Spacer stands in for the grabber, so the Column's spacedBy gap still
            // appears above the row.
            Spacer(modifier = Modifier)
        }

        // Content if nav bar
        if (title != null || subtitle != null || buttonConfig != null || content != null) {
            // Shown when any of the four arguments is non-null, even if title and subtitle are
            // empty strings; in that case the centre slot holds only a Spacer.
            Content(
                showGrabber = showGrabber,
                title = title,
                subtitle = subtitle,
                buttonConfig = buttonConfig,
                content = content
            )
        }

    }
}

@Composable
private fun Content(
    showGrabber: Boolean,
    title: String? = null,
    subtitle: String? = null,
    buttonConfig: ButtonCloseConfig? = null,
    content: @Composable (() -> Unit)? = null
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Determine layout direction
        val layoutDirection = LocalLayoutDirection.current
        val isRtl = layoutDirection == LayoutDirection.Rtl

        // SubcomposeLayout lets the side views be measured first, so the centre view's maximum
        // width can depend on their measured widths.
        SubcomposeLayout(
            modifier = Modifier
        ) { constraints ->
            val slotCompositions = subcompose(Unit) {
                // Left/Start View
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                ) {
                    // When there is no close button, a small square Spacer of spacing.sm keeps the
                    // start slot non-empty.
                    if (buttonConfig != null) {
                        // The close button is hidden from accessibility services exactly when the
                        // grabber is shown.
                        CloseButton(
                            clearSemantics = showGrabber,
                            buttonType = buttonConfig.closeType,
                            onClick = buttonConfig.onClose,
                            modifier = Modifier
                                .wrapContentSize()
                        )
                    } else {
                        Spacer(
                            modifier = Modifier
                                .size(DsTheme.spacing.sm)
                        )
                    }
                }

                // Center Content
                if (!title.isNullOrEmpty() || !subtitle.isNullOrEmpty()) {
                    // An empty title and subtitle count as absent here, unlike the null-only check
                    // in DsModalNavigationBar.
                    TitleSubtitle(
                        title = title,
                        subtitle = subtitle,
                        modifier = Modifier
                            .wrapContentSize()
                    )
                } else {
                    // A placeholder Spacer keeps exactly three measurables, so the fixed indices
                    // below stay valid.
                    Spacer(modifier = Modifier)
                }

                // Right/End View
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                ) {
                    if (content != null) {
                        // The caller's content sits inside a Box, so it yields one measurable
                        // however many children it emits.
                        content.invoke()
                    } else {
                        Spacer(
                            modifier = Modifier
                                .size(DsTheme.spacing.sm)
                        )
                    }
                }
            }

            // Index of composables
            val leadingIndex = 0
            val centerIndex = 1
            val trailingIndex = 2

            // Each slot above emits one top-level layout, so the subcompose result has exactly
            // three entries in this order.
            val leading = slotCompositions[leadingIndex]
            val center = slotCompositions[centerIndex]
            val trailing = slotCompositions[trailingIndex]

            // Measure the side views first; the center view gets the width left between them
            val placeables = ArrayList<Placeable>()
            // Before the centre view is inserted, index 0 holds the leading placeable and index 1
            // holds the trailing one, which is why computeBarOffset reads placeables[0] and
            // placeables[1].
            placeables.add(leading.measure(constraints))
            placeables.add(trailing.measure(constraints))
            // The xs spacing converted to whole pixels, truncated toward zero.
            val spaceLevel = DsTheme.spacing.xs.toPx().toInt()
            val centerX = computeBarOffset(
                isRtl = isRtl,
                closeButtonWidth = placeables[0].width,
                rightActionsWidth = placeables[1].width,
                constraints = constraints,
                innerPadding = spaceLevel
            )
            // Inserting at index 1 shifts trailing to index 2, so the list again matches
            // leadingIndex, centerIndex and trailingIndex.
            placeables.add(centerIndex, center.measure(constraints.copy(maxWidth = centerX)))

            // Calculate the maximum height among the composables
            val maxHeight = placeables.maxOf { it.height }

            // Set the available width for centerView
            val availableWidthForCenter = constraints.maxWidth

            // Layout the SubcomposeLayout
            layout(
                width = constraints.maxWidth,
                height = maxHeight
            ) {
                // Place each composable at its respective position
                if (isRtl) {
                    // In RTL the trailing view goes to the physical left with absolute place, and
                    // the leading view goes to the right edge below.
                    placeables[trailingIndex].place(
                        x = 0,
                        y = (maxHeight - placeables[trailingIndex].height) / 2
                    )
                } else {
                    placeables[leadingIndex].placeRelative(
                        x = 0,
                        y = (maxHeight - placeables[leadingIndex].height) / 2
                    )
                }
                // The centre view is centred on the full bar width, not on the gap between the
                // side views; placeRelative mirrors it onto the same centred spot in RTL.
                placeables[centerIndex].placeRelative(
                    x = (availableWidthForCenter - placeables[centerIndex].width) / 2,
                    y = (maxHeight - placeables[centerIndex].height) / 2
                )
                if (isRtl) {
                    placeables[leadingIndex].place(
                        x = availableWidthForCenter - placeables[leadingIndex].width,
                        y = (maxHeight - placeables[leadingIndex].height) / 2
                    )
                } else {
                    // Every view is vertically centred in a row as tall as the tallest of the
                    // three placeables.
                    placeables[trailingIndex].placeRelative(
                        x = availableWidthForCenter - placeables[trailingIndex].width,
                        y = (maxHeight - placeables[trailingIndex].height) / 2
                    )
                }
            }
        }
    }
}

/**
 * Draws a pill of the theme's grabber size in the divider colour.
 */
@Composable
private fun Grabber(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(
                width = DsTheme.sizes.grabberWidth,
                height = DsTheme.sizes.grabberHeight
            )
            .background(
                shape = RoundedCornerShape(DsTheme.radius.rounded),
                color = DsTheme.colors.divider
            )
    )
}

/**
 * Stacks the title and subtitle, horizontally centred; either one is skipped when null or empty.
 */
@Composable
private fun TitleSubtitle(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!title.isNullOrEmpty()) {
            // The title may take two lines only when there is no subtitle
            val lineCount = if (subtitle.isNullOrEmpty()) 2 else 1
            Text(
                modifier = Modifier
                    .semantics {
                        // Marks the title as a heading for accessibility services.
                        heading()
                    },
                text = title,
                color = DsTheme.colors.textDefault,
                textAlign = TextAlign.Center,
                maxLines = lineCount,
                overflow = TextOverflow.Ellipsis,
                style = DsTheme.typography.title
            )
        }

        // The subtitle is always limited to one line with an ellipsis.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                color = DsTheme.colors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = DsTheme.typography.caption
            )
        }
    }
}

@Composable
private fun CloseButton(
    clearSemantics: Boolean,
    buttonType: DsButtonClose.Type,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    DsButtonClose(
        onClick = onClick,
        type = buttonType,
        // Hide the button from accessibility services when requested
        modifier = if (clearSemantics) modifier.clearAndSetSemantics { } else modifier
    )
}

// Shrinks the center view's width until it fits between the side views, minus the inner padding
private fun computeBarOffset(
    isRtl: Boolean,
    closeButtonWidth: Int,
    rightActionsWidth: Int,
    constraints: Constraints,
    innerPadding: Int
): Int {
    // The physically right-hand view is trailing in LTR and leading in RTL.
    val totalSpacing = if (isRtl) closeButtonWidth else rightActionsWidth
    // The x position the centred view's right edge must not pass.
    val centerX = constraints.maxWidth - totalSpacing
    // Initial guess: the width left after both side views; if it is zero or negative, both loops
    // are skipped and 0 is returned.
    var centerWidth = constraints.maxWidth - (closeButtonWidth + rightActionsWidth)
    var startPosition = (constraints.maxWidth - centerWidth) / 2
    // How far the right edge of a view of centerWidth, centred on the full width, passes the
    // right-hand view.
    var overlapLeft = maxOf(startPosition + centerWidth - centerX, 0)
    // Each pass removes the overlap and re-centres; because the view stays centred, the remaining
    // overlap roughly halves. With a 300 px bar and sides of 40 and 80 in LTR, the width goes 180,
    // 160, 150, 145, 143, 142, 141 and stops at 141.
    while (centerWidth > 0 && overlapLeft > 0) {
        centerWidth -= overlapLeft
        startPosition = (constraints.maxWidth - centerWidth) / 2
        overlapLeft = maxOf(startPosition + centerWidth - centerX, 0)
    }
    val right = if (isRtl) rightActionsWidth else closeButtonWidth
    // Checks the left edge against the physically left-hand view; this is non-zero only if the
    // first loop left it overlapping.
    var overlapRight = maxOf(right - startPosition, 0)
    while (centerWidth > 0 && overlapRight > 0) {
        centerWidth -= overlapRight
        overlapRight = maxOf(right - (constraints.maxWidth - centerWidth) / 2, 0)
    }
    // Subtracts the inner padding and clamps at zero, so the centre view's maxWidth is never
    // negative.
    return maxOf(centerWidth - innerPadding, 0)
}
