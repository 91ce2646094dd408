package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * Fifth font-family provider of docsTypography, and the only Docs provider here that returns the
 * bold family. The p and m calls bracket the lookup.
 */
object DocsCaptionFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(-219380224)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(-219380224, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:305)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getBold(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
