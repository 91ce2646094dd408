/*
 * Thin wrappers: fitsLayout reports only the layout's fallback-line-spacing flag, and
 * applyApi33Options sets a LineBreakConfig built from the style and word-style ints.
 */
package unnamed

import android.graphics.text.LineBreakConfig
import android.text.StaticLayout

/** StaticLayout's API 33 calls, as StaticLayoutBuilderFactory makes them on 33 and later. */
internal object StaticLayoutApi33 {
    fun fitsLayout(layout: StaticLayout): Boolean = layout.isFallbackLineSpacingEnabled

    fun applyApi33Options(builder: StaticLayout.Builder, lineBreakStyle: Int, lineBreakWordStyle: Int) {
        builder.setLineBreakConfig(
            LineBreakConfig.Builder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build()
        )
    }
}
