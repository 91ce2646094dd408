package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * Third font-family provider of docsTypography. It returns the regular family. p1 must be a
 * non-null b and p2 a Number, or the casts throw.
 */
object DocsHeadlineFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(210278082)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(210278082, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:303)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getRegular(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
