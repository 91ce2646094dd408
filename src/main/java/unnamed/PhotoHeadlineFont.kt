package unnamed

import com.yx360.design.compose.internal.DsFonts

/**
 * First font-family provider of photoTypography. It returns the display family, which pairs with
 * that brand's FontWeight(900) in the first weight slot.
 */
object PhotoHeadlineFont : ComposeFunction {
    override operator fun invoke(
        p1: Any?,
        p2: Any,
    ): Any {
        val b: androidx.compose.runtime.b = p1 as androidx.compose.runtime.b

        val `$changed`: Int = (p2 as Number).toInt()
        b.p(-259898110)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.U(-259898110, `$changed`, -1, "com.yx360.design.compose.internal.DsBrandTypographies.DsYangoPhotoTypography.<anonymous> (DsBrandTypographies.kt:561)")
        }
        val fontFamily: androidx.compose.ui.text.font.f = DsFonts.getDisplay(b, 6)
        if (androidx.compose.runtime.d.L()) {
            androidx.compose.runtime.d.T()
        }
        b.m()
        return fontFamily
    }
}
