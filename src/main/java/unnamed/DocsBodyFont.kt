package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * Fourth font-family provider of docsTypography. It returns the medium family. U and T run only
 * when L() is true, so they stay paired.
 */
object DocsBodyFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(-4551071)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(-4551071, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:304)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getMedium(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
