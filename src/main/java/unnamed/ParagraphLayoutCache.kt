/*
 * Lays out one plain-text paragraph and caches the result between measure passes. setLayoutInput
 * must supply a density converter first, because building intrinsics dereferences it.
 * layoutWithConstraints then uses shouldRelayout to choose between building a new Paragraph and
 * only recomputing the size and overflow flag. Intrinsic widths and height-for-width share the
 * cached ParagraphIntrinsics, and update or a density change clears all layout state through
 * reset.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrain

class ParagraphLayoutCache(
    private var text: String,
    private var style: TextStyle,
    private var fontFamilyResolver: FontFamily.Resolver,
    private var overflow: TextOverflow,
    private var softWrap: Boolean,
    private var maxLines: Int,
    private var minLines: Int
) {
    /**
     * Density converter used for intrinsics. It must be non-null before any intrinsics, layout or
     * minLines handling runs.
     */
    private var layoutInput: DensityConverter? = null
    private var paragraph: Paragraph? = null
    private var didOverflow = false
    private var multiParagraphIntrinsics: TextLayoutCache? = null
    private var paragraphIntrinsics: ParagraphIntrinsics? = null
    private var layoutDirection: LayoutDirection? = null
    /**
     * Key derived from layoutInput, used to tell a real density change apart from a new converter
     * with the same density. It is Unspecified when there is no input.
     */
    private var lastDensity = DensityKeys.Unspecified
    private var layoutSize: IntSize = IntSize(0, 0)
    /**
     * On the first layout the paragraph is null, so a relayout happens whatever this initial value
     * is.
     */
    private var prevConstraints: Constraints = Constraints.fixed(0, 0)
    /**
     * A cached width of -1 means the single height-for-width entry is empty.
     */
    private var cachedWidth = -1
    private var cachedHeight = -1

    /**
     * Width comes from constrainWidth using softWrap, overflow and the max intrinsic width. The
     * line cap comes from resolveMaxLines, and ellipsizing is on only for Ellipsis overflow. The
     * result is returned but never stored here.
     */
    private fun createParagraph(constraints: Constraints, layoutDirection: LayoutDirection): Paragraph {
        val paragraphIntrinsics = ensureParagraphIntrinsics(layoutDirection)
        return Paragraph(
            paragraphIntrinsics,
            ParagraphUtils.constrainWidth(
                constraints,
                softWrap,
                overflow,
                paragraphIntrinsics.maxIntrinsicWidth
            ),
            ParagraphUtils.resolveMaxLines(softWrap, overflow, maxLines),
            overflow == TextOverflow.Ellipsis
        )
    }

    /**
     * Keeps the text, style, layoutInput and minLines intrinsics. Because paragraph becomes null,
     * the next layoutWithConstraints always rebuilds.
     */
    private fun reset() {
        paragraph = null
        paragraphIntrinsics = null
        layoutDirection = null
        cachedWidth = -1
        cachedHeight = -1
        prevConstraints = Constraints.fixed(0, 0)
        layoutSize = IntSize(0, 0)
        didOverflow = false
    }

    /**
     * Checks run in this order: a missing paragraph or intrinsics, stale fonts, or a changed
     * direction forces a rebuild; equal constraints reuse the paragraph; a changed maxWidth
     * rebuilds. Otherwise only the height bounds changed, and it rebuilds if the new maxHeight is
     * below the paragraph height or the paragraph already overflowed. Example: a 40 px paragraph
     * with the same width and maxHeight going from 100 to 50 is reused, but going to 30 is
     * rebuilt.
     */
    private fun shouldRelayout(constraints: Constraints, layoutDirection: LayoutDirection): Boolean {
        val paragraph = this.paragraph
        if (paragraph == null) return true
        val paragraphIntrinsics = this.paragraphIntrinsics ?: return true
        return if (paragraphIntrinsics.hasStaleResolvedFonts) {
            true
        } else if (layoutDirection != this.layoutDirection) {
            true
        } else if (constraints == prevConstraints) {
            false
        } else if (constraints.maxWidth != prevConstraints.maxWidth) {
            true
        } else {
            constraints.maxHeight < paragraph.height || paragraph.hasVisualOverflow
        }
    }

    /**
     * Rebuilt when absent, when the direction differs from the last one used, or when fonts are
     * stale. The style's defaults are resolved for the given direction.
     */
    private fun ensureParagraphIntrinsics(layoutDirection: LayoutDirection): ParagraphIntrinsics {
        var paragraphIntrinsics = paragraphIntrinsics
        if (paragraphIntrinsics == null || layoutDirection != this.layoutDirection || paragraphIntrinsics.hasStaleResolvedFonts) {
            this.layoutDirection = layoutDirection
            val resolveDefaults = resolveDefaults(style, layoutDirection)
            paragraphIntrinsics = ParagraphIntrinsics(
                text = text,
                style = resolveDefaults,
                density = layoutInput!!,
                fontFamilyResolver = fontFamilyResolver
            )
        }
        this.paragraphIntrinsics = paragraphIntrinsics
        return paragraphIntrinsics
    }

    fun getLayoutInput(): DensityConverter? {
        return layoutInput
    }

    fun isDidOverflow(): Boolean {
        return didOverflow
    }

    fun getLayoutSize(): IntSize {
        return layoutSize
    }

    fun touchIntrinsics() {
        paragraphIntrinsics?.hasStaleResolvedFonts
    }

    fun getParagraph(): Paragraph? {
        return paragraph
    }

    /**
     * Single-entry cache keyed by width. The layout uses width from 0 to the given width with
     * unbounded height, and the height is rounded up. It leaves paragraph and prevConstraints
     * alone. Example: asking for 200 twice lays out once, and asking for 300 then replaces the
     * entry.
     */
    fun getHeightForWidth(width: Int, layoutDirection: LayoutDirection): Int {
        val cachedWidth = cachedWidth
        val cachedHeight = cachedHeight
        return if (width == cachedWidth && cachedWidth != -1) {
            cachedHeight
        } else {
            val height = ceilToInt(createParagraph(Constraints(0, width, 0, Int.MAX_VALUE), layoutDirection).height)
            this.cachedWidth = width
            this.cachedHeight = height
            height
        }
    }

    /**
     * Returns true only when a new Paragraph was built.
     */
    fun layoutWithConstraints(constraints: Constraints, layoutDirection: LayoutDirection): Boolean {
        var constraints = constraints
        // With more than one minimum line, the constraints are first widened to fit minLines. The
        // multi-paragraph intrinsics are passed back into obtain on each call.
        if (minLines > 1) {
            multiParagraphIntrinsics = TextLayoutCache.obtain(
                intrinsics = multiParagraphIntrinsics,
                layoutDirection = layoutDirection,
                style = style,
                densityConverter = layoutInput!!,
                fontFamilyResolver = fontFamilyResolver
            )
            constraints = multiParagraphIntrinsics!!.constrainToLines(constraints, minLines)
        }
        return if (shouldRelayout(constraints, layoutDirection)) {
            val newParagraph = createParagraph(constraints, layoutDirection)
            prevConstraints = constraints
            // Size is the paragraph size rounded up and clamped to the constraints. Example: a
            // paragraph 120.4 wide rounds to 121, and a maxWidth of 100 clamps that to 100. Since
            // 100 < 120.4, didOverflow becomes true unless overflow is Visible.
            layoutSize = constraints.constrain(
                IntSize(
                    ceilToInt(newParagraph.width),
                    ceilToInt(newParagraph.height)
                )
            )
            didOverflow = overflow != TextOverflow.Visible && (
                    layoutSize.width < newParagraph.width ||
                            layoutSize.height < newParagraph.height
                    )
            paragraph = newParagraph
            true
        } else {
            // Constraints changed without needing a relayout, so only the size and overflow flag
            // are recomputed. The width uses the laid-out width.
            if (constraints != prevConstraints) {
                // The paragraph is non-null here because shouldRelayout returns true whenever it
                // is null.
                val paragraph = paragraph!!
                layoutSize = constraints.constrain(
                    IntSize(
                        ceilToInt(paragraph.width),
                        ceilToInt(paragraph.height)
                    )
                )
                didOverflow = overflow != TextOverflow.Visible && (
                        layoutSize.width < paragraph.width ||
                                layoutSize.height < paragraph.height
                        )
                prevConstraints = constraints
            }
            false
        }
    }

    /**
     * Both intrinsic widths are rounded up and build intrinsics on demand, so layoutInput must
     * already be set.
     */
    fun getMaxIntrinsicWidth(layoutDirection: LayoutDirection): Int {
        return ceilToInt(ensureParagraphIntrinsics(layoutDirection).maxIntrinsicWidth)
    }

    fun getMinIntrinsicWidth(layoutDirection: LayoutDirection): Int {
        return ceilToInt(ensureParagraphIntrinsics(layoutDirection).minIntrinsicWidth)
    }

    /**
     * The first non-null input is stored without a reset. After that, a null input or a different
     * density resets the cache, while a new converter with an equal density keeps it.
     */
    fun setLayoutInput(value: DensityConverter?) {
        val current = layoutInput
        val density = if (value != null) DensityKeys(value) else DensityKeys.Unspecified
        if (current == null) {
            layoutInput = value
            lastDensity = density
        } else if (value == null || lastDensity != density) {
            layoutInput = value
            lastDensity = density
            reset()
        }
    }

    /**
     * Returns null until a layout has set the direction and paragraph. It builds a separate
     * MultiParagraph from the plain text using the style passed in, not the stored style.
     */
    fun createTextLayoutResult(style: TextStyle): TextLayoutResult? {
        val layoutDirection = layoutDirection ?: return null
        val densityConverter = layoutInput ?: return null
        val currentText = text
        val annotated = AnnotatedString(currentText)
        if (paragraph == null) return null
        if (paragraphIntrinsics == null) return null
        // Minimums are dropped so the result keeps the last maximum bounds and lets the text take
        // its natural size within them.
        val constraints = prevConstraints.copy(minWidth = 0, minHeight = 0)
        return TextLayoutResult(
            layoutInput = TextLayoutInput(
                text = annotated,
                style = style,
                placeholders = emptyList(),
                maxLines = maxLines,
                softWrap = softWrap,
                overflow = overflow,
                density = densityConverter,
                layoutDirection = layoutDirection,
                fontFamilyResolver = fontFamilyResolver,
                constraints = constraints
            ),
            multiParagraph = MultiParagraph(
                intrinsics = MultiParagraphIntrinsics(
                    annotatedString = annotated,
                    style = style,
                    placeholders = emptyList(),
                    density = densityConverter,
                    fontFamilyResolver = fontFamilyResolver
                ),
                constraints = constraints,
                maxLines = maxLines,
                ellipsis = overflow == TextOverflow.Ellipsis
            ),
            size = layoutSize
        )
    }

    /**
     * Replaces every layout parameter and always resets, even when the values are unchanged.
     */
    fun update(
        text: String,
        style: TextStyle,
        fontFamilyResolver: FontFamily.Resolver,
        overflow: TextOverflow,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int
    ) {
        this.text = text
        this.style = style
        this.fontFamilyResolver = fontFamilyResolver
        this.overflow = overflow
        this.softWrap = softWrap
        this.maxLines = maxLines
        this.minLines = minLines
        reset()
    }

    override fun toString(): String {
        val pString = if (paragraph != null) "<paragraph>" else "null"
        return "ParagraphLayoutCache(paragraph=${pString}, lastDensity=${lastDensity})"
    }
}
