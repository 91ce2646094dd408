/*
 * Builds StaticLayout instances from a parameter bundle through StaticLayout.Builder, adding
 * options only on SDK levels that have them. It also reports whether a layout fits, by SDK level.
 */
package unnamed

import android.os.Build
import android.text.StaticLayout

internal class StaticLayoutBuilderFactory : TextLayoutFactory {

    /**
     * API 33 and up asks the API 33 helper; 28 to 32 returns useFallbackLineSpacing as given;
     * below 28 the result is always false.
     */
    override fun fitsLayout(layout: StaticLayout, useFallbackLineSpacing: Boolean): Boolean {
        val sdk = Build.VERSION.SDK_INT
        return when {
            sdk >= 33 -> StaticLayoutApi33.fitsLayout(layout)
            sdk >= 28 -> useFallbackLineSpacing
            else -> false
        }
    }

    override fun createLayout(params: StaticLayoutParams): StaticLayout {
        val builder = StaticLayout.Builder.obtain(
            /* source */ params.text,
            /* start */ params.start,
            /* end */ params.end,
            /* paint */ params.paint,
            /* width */ params.width
        )
        builder.setTextDirection(params.textDirection)
        builder.setAlignment(params.alignment)
        builder.setMaxLines(params.maxLines)
        builder.setEllipsize(params.ellipsize)
        builder.setEllipsizedWidth(params.ellipsizedWidth)
        builder.setLineSpacing(params.lineSpacingAdd, params.lineSpacingMult)
        builder.setIncludePad(params.includePad)
        builder.setBreakStrategy(params.breakStrategy)
        builder.setHyphenationFrequency(params.hyphenationFrequency)
        builder.setIndents(params.indentFirst, params.indentRest)

        val sdk = Build.VERSION.SDK_INT
        // Called on every SDK level, unlike the two gated options below.
        StaticLayoutHelper.applyJustificationMode(builder, params.justificationMode)

        // Fallback line spacing is set only from 28, and line break style and word style only from
        // 33.
        if (sdk >= 28) {
            LineSpacingHelper.setUseFallbackLineSpacing(builder, params.useFallbackLineSpacing)
        }

        if (sdk >= 33) {
            StaticLayoutApi33.applyApi33Options(builder, params.lineBreakStyle, params.lineBreakWordStyle)
        }

        return builder.build()
    }
}
