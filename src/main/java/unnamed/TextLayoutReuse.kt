package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.LayoutDirection

fun TextLayoutResult.canReuseTextLayout(
    text: AnnotatedString,
    style: TextStyle,
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    maxLines: Int,
    softWrap: Boolean,
    overflow: Int,
    density: DensityConverter,
    layoutDirection: LayoutDirection,
    fontFamilyResolver: FontFamily.Resolver,
    constraints: Long
): Boolean {
    val input = l()

    if (w().j().c()) {
        return false
    }

    // first check if text layout input differs in any way other from the constraints
    if (input.j() != text ||
        !input.i().G(style) ||
        input.g() != placeholders ||
        input.e() != maxLines ||
        input.h() != softWrap ||
        !TextOverflow.e(input.f(), overflow) ||
        input.b() != density ||
        input.d() != layoutDirection ||
        input.c() != fontFamilyResolver
    ) {
        // Any input difference other than constraints means the old layout cannot be reused.
        return false
    }

    // if text layout input is same, we have to check the given constraints
    val incomingMinWidth = Constraints.n(constraints)
    val priorMinWidth = Constraints.n(input.a())

    // Min width must always match, whatever the wrap and overflow settings.
    if (incomingMinWidth != priorMinWidth) {
        return false
    }

    // With soft wrap or this overflow mode, max width and height change the layout, so they must
    // match too.
    if (softWrap || TextOverflow.e(overflow, TextOverflow.a.b())) {
        // the remaining constraints have to match as well
        val incomingMaxWidth = Constraints.l(constraints)
        val priorMaxWidth = Constraints.l(input.a())

        val incomingHeight = Constraints.k(constraints)
        val priorHeight = Constraints.k(input.a())

        return incomingMaxWidth == priorMaxWidth &&
            incomingHeight == priorHeight
    }

    // Otherwise a change in max width or height alone still allows reuse.
    return true
}
