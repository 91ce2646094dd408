package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * Eighth font-family provider of telemostTypography, and the only provider shown here that returns
 * the monospace family. p2 must be a Number.
 */
object TelemostBodyFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(912578127)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(912578127, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsTelemostTypography.<anonymous> (DsBrandTypographies.kt:152)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getMonospace(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
