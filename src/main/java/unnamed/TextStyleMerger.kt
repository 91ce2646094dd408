/*
 * Merges paragraph-level text attributes into a Compose ParagraphStyle and fills in defaults for
 * attributes left unspecified. merge treats an Unspecified or null argument as keeping the
 * receiver's value. It returns the receiver itself when nothing would change, so no new style is
 * allocated. resolveDefaults replaces the remaining unspecified values with concrete ones and uses
 * the layout direction to settle the text direction.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.resolveTextDirection
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

object TextStyleMerger {
    /**
     * After resolving, line height stays Unspecified instead of receiving a concrete default.
     */
    private val unsetLineHeight = TextUnit.Unspecified

    fun ParagraphStyle.merge(
        textAlign: TextAlign,
        textDirection: TextDirection,
        lineHeight: TextUnit,
        textIndent: TextIndent?,
        platformStyle: PlatformParagraphStyle?,
        lineHeightStyle: LineHeightStyle?,
        lineBreak: LineBreak,
        hyphens: Hyphens,
        textMotion: TextMotion?
    ): ParagraphStyle {
        // Nothing to change when every argument is unspecified or equal to the current value.
        return if ((textAlign == TextAlign.Unspecified || textAlign == this.textAlign) &&
            (lineHeight.isUnspecified || lineHeight == this.lineHeight) &&
            (textIndent == null || textIndent == this.textIndent) &&
            (textDirection == TextDirection.Unspecified || textDirection == this.textDirection) &&
            (platformStyle == null || platformStyle == this.platformStyle) &&
            (lineHeightStyle == null || lineHeightStyle == this.lineHeightStyle) &&
            (lineBreak == LineBreak.Unspecified || lineBreak == this.lineBreak) &&
            (hyphens == Hyphens.Unspecified || hyphens == this.hyphens) &&
            (textMotion == null || textMotion == this.textMotion)
        ) {
            this
        } else {
            // The arguments are positional and must follow the constructor order: align,
            // direction, line height, indent, platform style, line height style, line break,
            // hyphens, motion. A specified argument wins, so Center over a receiver's Start gives
            // Center, while Unspecified keeps Start.
            ParagraphStyle(
                if (textAlign == TextAlign.Unspecified) this.textAlign else textAlign,
                if (textDirection != TextDirection.Unspecified) textDirection else this.textDirection,
                if (lineHeight.isUnspecified) this.lineHeight else lineHeight,
                textIndent ?: this.textIndent,
                mergePlatformStyle(platformStyle),
                lineHeightStyle ?: this.lineHeightStyle,
                if (lineBreak != LineBreak.Unspecified) lineBreak else this.lineBreak,
                if (hyphens != Hyphens.Unspecified) hyphens else this.hyphens,
                textMotion ?: this.textMotion
            )
        }
    }

    /**
     * Null on either side yields the other side. When both are present, the receiver's style is
     * combined with other via merge.
     */
    private fun ParagraphStyle.mergePlatformStyle(
        other: PlatformParagraphStyle?,
    ) = when {
        platformStyle == null -> other
        other == null -> platformStyle
        else -> platformStyle!!.merge(other)
    }

    /**
     * For example, an all-unspecified style resolves to Start alignment, no indent, Simple line
     * breaking, no hyphens and Static motion. The platform style and line height style pass
     * through and may stay null.
     */
    fun resolveDefaults(style: ParagraphStyle, direction: LayoutDirection): ParagraphStyle {
        return ParagraphStyle(
            if (style.textAlign == TextAlign.Unspecified) {
                TextAlign.Start
            } else {
                style.textAlign
            },
            resolveTextDirection(direction, style.textDirection),
            if (style.lineHeight.isUnspecified) {
                unsetLineHeight
            } else {
                style.lineHeight
            },
            style.textIndent ?: TextIndent.None,
            style.platformStyle,
            style.lineHeightStyle,
            if (style.lineBreak == LineBreak.Unspecified) {
                LineBreak.Simple
            } else {
                style.lineBreak
            },
            if (style.hyphens == Hyphens.Unspecified) {
                Hyphens.None
            } else {
                style.hyphens
            },
            style.textMotion ?: TextMotion.Static
        )
    }
}
