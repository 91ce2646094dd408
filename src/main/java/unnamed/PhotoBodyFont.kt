package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * Second font-family provider of photoTypography. It returns the medium family. The key passed to
 * p must equal the one passed to U.
 */
object PhotoBodyFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(-1377852116)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(-1377852116, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsYangoPhotoTypography.<anonymous> (DsBrandTypographies.kt:562)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getMedium(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
