package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * Seventh font-family provider of telemostTypography. It returns the medium family. The key passed
 * to p must equal the one passed to U.
 */
object TelemostHeadlineFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(-1572485584)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(-1572485584, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsTelemostTypography.<anonymous> (DsBrandTypographies.kt:151)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getMedium(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
