package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Supplies the Telemost tertiary font family; trace events are emitted only while a trace is in
 * progress.
 */
internal object TelemostFontFactory3 : BinaryFunction<Composer, Int, FontFamily> {
    override fun invoke(composer: Composer, changed: Int): FontFamily {
        // The same key goes to traceEventStart below, and composer.m() follows on the only return
        // path.
        composer.p(237418001)
        if (isTraceInProgress()) {
            traceEventStart(
                237418001,
                changed,
                -1,
                "com.yx360.design.compose.internal.DsBrandTypographies.DsTelemostTypography.<anonymous> (DsBrandTypographies.kt:150)"
            )
        }
        val fontFamily = DsFonts.telemostTertiaryFontFamily(composer, 6)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.m()
        return fontFamily
    }
}
