package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * Seventh font-family provider of docsTypography. It returns the medium family, the same family
 * DocsBodyFont returns. m must run before the return.
 */
object DocsOverlineFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(-649038530)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(-649038530, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:307)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getMedium(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
