/*
 * Checks whether this TextLayoutResult was produced from the same inputs as the given ones. It
 * returns false when earlier-resolved fonts are stale or any non-constraint input differs. After
 * that it requires an equal minimum width. When text soft-wraps or ellipsizes, it also requires
 * equal maximum width and maximum height.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

fun TextLayoutResult.canReuseTextLayout(
    text: AnnotatedString,
    style: TextStyle,
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    maxLines: Int,
    softWrap: Boolean,
    overflow: TextOverflow,
    density: Density,
    layoutDirection: LayoutDirection,
    fontFamilyResolver: FontFamily.Resolver,
    constraints: Long
): Boolean {
    val input = layoutInput

    // A layout whose resolved fonts are stale is never reusable, whatever the other inputs are.
    if (multiParagraph.intrinsics.hasStaleResolvedFonts) {
        return false
    }

    // first check if text layout input differs in any way other from the constraints
    if (input.text != text ||
        !input.style.hasSameLayoutAffectingAttributes(style) ||
        input.placeholders != placeholders ||
        input.maxLines != maxLines ||
        input.softWrap != softWrap ||
        input.overflow != overflow ||
        input.density != density ||
        input.layoutDirection != layoutDirection ||
        input.fontFamilyResolver != fontFamilyResolver
    ) {
        return false
    }

    // if text layout input is same, we have to check the given constraints
    val incomingMinWidth = Constraints(constraints).minWidth
    val priorMinWidth = input.constraints.minWidth

    if (incomingMinWidth != priorMinWidth) {
        return false
    }

    // Without soft wrap or ellipsis, max width and height are ignored. For example, prior maxWidth
    // 300, incoming 500, softWrap false and overflow Clip still returns true.
    if (softWrap || overflow == TextOverflow.Ellipsis) {
        // the remaining constraints have to match as well
        val incomingMaxWidth = Constraints(constraints).maxWidth
        val priorMaxWidth = input.constraints.maxWidth

        val incomingHeight = Constraints(constraints).maxHeight
        val priorHeight = input.constraints.maxHeight

        return incomingMaxWidth == priorMaxWidth &&
            incomingHeight == priorHeight
    }

    return true
}
