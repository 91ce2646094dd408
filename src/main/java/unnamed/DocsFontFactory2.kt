package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/**
 * Supplies the Docs font family, like DocsFontFactory1; trace events are emitted only while
 * tracing.
 */
internal object DocsFontFactory2 : BinaryFunction<Composer, Int, FontFamily> {
    override fun invoke(composer: Composer, changed: Int): FontFamily {
        // The same key goes to traceEventStart below, and composer.m() follows on the only return
        // path.
        composer.p(425107235)
        if (isTraceInProgress()) {
            traceEventStart(
                425107235,
                changed,
                -1,
                "com.yx360.design.compose.internal.DsBrandTypographies.DsDocsTypography.<anonymous> (DsBrandTypographies.kt:302)"
            )
        }
        val fontFamily = DsFonts.docsFontFamily(composer, 6)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.m()
        return fontFamily
    }
}
