package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * Sixth font-family provider of docsTypography. Like DocsHeadlineFont, it returns the regular
 * family. A null or foreign p1 makes the cast throw.
 */
object DocsLabelFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(-434209377)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(-434209377, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:306)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getRegular(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
