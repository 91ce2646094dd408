/*
 * Holds three composable lambdas created once and reused: an empty tab indicator and two divider
 * slots that draw a default HorizontalDivider. Each is built with composableLambdaInstance under a
 * fixed key. Each skips its body when the changed bits match its skip pattern and
 * composer.skipping is true. It wraps its work in trace events only while a trace is in progress.
 * The divider lambdas call the shared horizontalDivider lambda directly, passing their own
 * composer.
 */
package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * The casts expose each composable lambda as a plain function taking the Composer and the changed
 * flags, which the bodies call directly.
 */
@Suppress("UNCHECKED_CAST")
object TabRowComposableSingletons {
    /** The tab row's default divider, called below with the lambdas' own composer. */
    private val horizontalDivider: @Composable () -> Unit = { HorizontalDivider() }

    /**
     * Indicator slot that draws nothing: past the skip check, it only opens and closes a trace
     * section.
     */
    var emptyIndicator: Function3<List<TabPosition>, Composer, Int, Unit> =
        composableLambdaInstance(
            1246814342,
            false,
        ) { tabPositions: List<TabPosition>, composer: Composer, changed: Int ->

            if ((changed and 0x11) == 0x10 && composer.skipping) {
                // Skipping jumps to the group end, keeping what the previous composition emitted.
                composer.skipToGroupEnd()
            } else {
                // Trace calls are made only while a trace is running, and each start is paired
                // with an end below.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1246814342,
                        changed,
                        -1,
                        "com.yx360.design.compose.atoms.tabs.ComposableSingletons\$ScrollableTabRowWithCustomTabWidthKt.lambda-1.<anonymous> " +
                            "(ScrollableTabRowWithCustomTabWidth.kt:51)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<List<TabPosition>, Composer, Int, Unit>

    /**
     * Divider slot that composes the default HorizontalDivider, passing its own composer and 0 as
     * the changed flags.
     */
    var divider: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1901898958,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1901898958,
                        changed,
                        -1,
                        "com.yx360.design.compose.atoms.tabs.ComposableSingletons\$ScrollableTabRowWithCustomTabWidthKt.lambda-2.<anonymous> " +
                            "(ScrollableTabRowWithCustomTabWidth.kt:52)"
                    )
                }
                (horizontalDivider as Function2<Composer, Int, Unit>)(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Same body as divider but under its own key, so the two are separate composition groups.
     */
    var defaultDivider: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            763834870,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0x3) == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        763834870,
                        changed,
                        -1,
                        "com.yx360.design.compose.atoms.tabs.ComposableSingletons\$ScrollableTabRowWithCustomTabWidthKt.lambda-3.<anonymous> " +
                            "(ScrollableTabRowWithCustomTabWidth.kt:169)"
                    )
                }
                (horizontalDivider as Function2<Composer, Int, Unit>)(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
