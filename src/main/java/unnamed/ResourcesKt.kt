/*
 * Returns the Resources of the composition's LocalContext, with composition trace events around
 * the read when tracing is on.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

@OptIn(InternalComposeApi::class)
public fun resources(
composer: Composer,
changed: Int,
): Resources {
// Start and end each check tracing on their own, so a trace that is already running gets one
// matching start and end.
if (isTraceInProgress()) {
traceEventStart(1554054999, changed, -1, "androidx.compose.ui.res.resources (Resources.android.kt:33)")
}
// the value read here is not used
composer.consume(LocalConfiguration)
val resources = composer.consume(LocalContext).resources
if (isTraceInProgress()) {
traceEventEnd()
}
return resources
}
