/*
 * Caches text measurement for one block of text so that repeated Compose layout passes can reuse
 * earlier work. There are three cache levels: MultiParagraphIntrinsics keyed by layout direction,
 * a full TextLayoutResult keyed by constraints and direction, and a single width-to-height pair
 * for intrinsic height queries. density must be set before any measuring call, because those calls
 * dereference it with !!. Changing density or calling updateTextHard clears all three levels
 * through hardReset. The file suppresses visibility checks so it can use internal Compose
 * foundation declarations such as MinLinesConstrainer and finalConstraints.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.text.modifiers.InlineDensity
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.foundation.text.modifiers.finalConstraints
import androidx.compose.foundation.text.modifiers.finalMaxLines
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.LayoutDirection

/**
 * The constructor values are replaced only by updateTextHard, which also drops every cached
 * result.
 */
internal class ParagraphLayoutCache(
    private var text: AnnotatedString,
    private var style: TextStyle,
    private var fontFamilyResolver: FontFamily.Resolver,
    private var overflow: TextOverflow,
    private var softWrap: Boolean,
    private var maxLines: Int,
    private var minLines: Int,
    private var placeholders: List<AnnotatedString.Range<Placeholder>>?,
) {
    /**
     * Reused across layoutWithConstraints calls by passing the previous instance to
     * MinLinesConstrainer.from. It stays null while minLines is 1 or less.
     */
    private var minLinesConstrainer: MinLinesConstrainer? = null

    /** Density used for layout; changing it to a different value drops all cached layout state. */
    var density: Density? = null
        set(value) {
            val localDensity = field
            val densityKey = if (value != null) InlineDensity(value) else InlineDensity.Unspecified
            // While density was null, no measuring call could succeed, so there is nothing cached
            // to clear.
            if (localDensity == null) {
                field = value
                lastDensityKey = densityKey
                return
            }
            // Compared by InlineDensity, so a different Density object with the same values keeps
            // the cache. Clearing it to null always resets.
            if (value == null || lastDensityKey != densityKey) {
                field = value
                lastDensityKey = densityKey
                hardReset()
            }
        }

    /**
     * Reused by resolveIntrinsics until the layout direction changes or its resolved fonts go
     * stale.
     */
    private var lastIntrinsics: MultiParagraphIntrinsics? = null

    /**
     * The direction that lastIntrinsics was built for; only resolveIntrinsics writes it.
     */
    private var layoutDirection: LayoutDirection? = null

    private var layoutResult: TextLayoutResult? = null

    /**
     * The InlineDensity form of the current density, compared whenever density is set to decide
     * whether to reset.
     */
    private var lastDensityKey: InlineDensity = InlineDensity.Unspecified

    // Width for which [cachedIntrinsicHeight] was computed, -1 when nothing is cached
    private var cachedIntrinsicWidth: Int = -1
    private var cachedIntrinsicHeight: Int = -1

    fun getLayoutResultOrNull(): TextLayoutResult? = layoutResult

    fun requireLayoutResult(): TextLayoutResult {
        // Throws IllegalStateException if no layout has happened yet, or if one happened but a
        // hard reset has cleared it since.
        val n = layoutResult ?: error("You must call layoutWithConstraints first")
        return n
    }

    /**
     * Only the last width is remembered, so asking for widths 100, 200 and then 100 measures three
     * times. Each miss builds a MultiParagraph with unbounded height and rounds its height up.
     * This path never touches layoutResult.
     */
    fun getHeightForWidth(width: Int, layoutDirection: LayoutDirection): Int {
        val localWidth = cachedIntrinsicWidth
        val localHeight = cachedIntrinsicHeight
        if (width == localWidth && localWidth != -1) {
            return localHeight
        }
        val constraints = Constraints(
            minWidth = 0,
            maxWidth = width,
            minHeight = 0,
            maxHeight = Int.MAX_VALUE
        )
        val height = createMultiParagraph(constraints, layoutDirection).height.ceilToInt()
        cachedIntrinsicWidth = width
        cachedIntrinsicHeight = height
        return height
    }

    /**
     * finalConstraints and finalMaxLines adjust the width and the line limit according to softWrap
     * and overflow before layout.
     */
    private fun createMultiParagraph(constraints: Constraints, layoutDirection: LayoutDirection): MultiParagraph {
        val intrinsics = resolveIntrinsics(layoutDirection)
        return MultiParagraph(
            intrinsics,
            finalConstraints(constraints, softWrap, overflow, intrinsics.maxIntrinsicWidth),
            finalMaxLines(softWrap, overflow, maxLines),
            overflow
        )
    }

    /**
     * Returns true when layoutResult was replaced, and false when the cached result already has
     * exactly these constraints. Requires density to be set.
     */
    fun layoutWithConstraints(
        constraints: Constraints,
        layoutDirection: LayoutDirection,
    ): Boolean {
        var finalConstraints = constraints
        // With minLines above 1, the constrainer adjusts the constraints for the minimum line
        // count before they are compared with the cached result.
        if (minLines > 1) {
            val localMinLinesConstrainer = MinLinesConstrainer.from(
                minLinesConstrainer,
                layoutDirection,
                style,
                density!!,
                fontFamilyResolver
            )
            minLinesConstrainer = localMinLinesConstrainer
            finalConstraints = localMinLinesConstrainer.coerceMinLines(finalConstraints, minLines)
        }
        if (!layoutResult.needsRelayout(finalConstraints, layoutDirection)) {
            if (finalConstraints == layoutResult!!.layoutInput.constraints) {
                return false
            }
            // Same paragraph, only the result needs to reflect the new constraints
            layoutResult = performParagraphLayout(layoutDirection, finalConstraints, layoutResult!!.multiParagraph)
            return true
        }
        // Full path: a new MultiParagraph is built from the intrinsics, which may themselves come
        // from the cache.
        layoutResult = performParagraphLayout(
            layoutDirection,
            finalConstraints,
            createMultiParagraph(finalConstraints, layoutDirection)
        )
        return true
    }

    /**
     * Leaves minLinesConstrainer and layoutDirection untouched. Setting lastIntrinsics to null is
     * enough to make resolveIntrinsics rebuild.
     */
    private fun hardReset() {
        lastIntrinsics = null
        layoutResult = null
        cachedIntrinsicHeight = -1
        cachedIntrinsicWidth = -1
    }

    fun intrinsicWidth(layoutDirection: LayoutDirection): Int =
        resolveIntrinsics(layoutDirection).maxIntrinsicWidth.ceilToInt()

    fun minIntrinsicWidth(layoutDirection: LayoutDirection): Int =
        resolveIntrinsics(layoutDirection).minIntrinsicWidth.ceilToInt()

    /**
     * A null receiver means nothing is cached. When maxWidth is unchanged but other bounds differ,
     * the paragraph is kept unless the new maxHeight is below its height or maxLines already cut
     * lines. Example: with a cached maxWidth of 300 and height 120, a new maxHeight of 100 gives
     * 100 < 120 and forces relayout, while a maxHeight of 200 keeps the paragraph.
     */
    private fun TextLayoutResult?.needsRelayout(
        constraints: Constraints,
        layoutDirection: LayoutDirection,
    ): Boolean {
        if (this == null) {
            return true
        }
        if (multiParagraph.intrinsics.hasStaleResolvedFonts) {
            return true
        }
        if (layoutDirection != layoutInput.layoutDirection) {
            return true
        }
        if (constraints == layoutInput.constraints) {
            return false
        }
        if (constraints.maxWidth != layoutInput.constraints.maxWidth) {
            return true
        }
        return constraints.maxHeight < multiParagraph.height || multiParagraph.didExceedMaxLines
    }

    /**
     * Rebuilds when nothing is cached, when the direction differs from the stored one, or when the
     * resolved fonts went stale. resolveDefaults fills unset style values for that direction. The
     * result is written back every time so that later calls reuse it.
     */
    private fun resolveIntrinsics(layoutDirection: LayoutDirection): MultiParagraphIntrinsics {
        var intrinsicMeasurements = lastIntrinsics

        if (intrinsicMeasurements == null || layoutDirection != this.layoutDirection || intrinsicMeasurements.hasStaleResolvedFonts) {

            this.layoutDirection = layoutDirection

            intrinsicMeasurements = MultiParagraphIntrinsics(
                text,
                resolveDefaults(style, layoutDirection),
                placeholders ?: emptyList(),
                density!!,
                fontFamilyResolver
            )
        }
        lastIntrinsics = intrinsicMeasurements
        return intrinsicMeasurements
    }

    private fun performParagraphLayout(
        layoutDirection: LayoutDirection,
        finalConstraints: Constraints,
        multiParagraph: MultiParagraph,
    ): TextLayoutResult {
        // The reported width is the smaller of the unwrapped text width and the laid-out width, so
        // short text doesn't claim the full maxWidth. For example, an intrinsic width of 80.2 and
        // a paragraph width of 300 give 81 before constrain clamps it into finalConstraints.
        val constrainWidth = minOf(
            multiParagraph.intrinsics.maxIntrinsicWidth,
            multiParagraph.width,
        )

        return TextLayoutResult(
            TextLayoutInput(
                text,
                style,
                placeholders ?: emptyList(),
                maxLines,
                softWrap,
                overflow,
                density!!,
                layoutDirection,
                fontFamilyResolver,
                finalConstraints
            ),
            multiParagraph,
            finalConstraints.constrain(
                IntSize(constrainWidth.ceilToInt(), multiParagraph.height.ceilToInt())
            )
        )
    }

    /**
     * Replaces every input at once and drops all caches even when some values are unchanged, so
     * the next measuring call recomputes everything.
     */
    fun updateTextHard(
        text: AnnotatedString,
        style: TextStyle,
        fontFamilyResolver: FontFamily.Resolver,
        overflow: TextOverflow,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        placeholders: List<AnnotatedString.Range<Placeholder>>?,
    ) {
        this.text = text
        this.style = style
        this.fontFamilyResolver = fontFamilyResolver
        this.overflow = overflow
        this.softWrap = softWrap
        this.maxLines = maxLines
        this.minLines = minLines
        this.placeholders = placeholders
        hardReset()
    }

}
