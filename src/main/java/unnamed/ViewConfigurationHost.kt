package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation

/**
 * Density-aware host that exposes a [viewConfiguration] and runs blocks inside an
 * [AwaitPointerEventScope].
 */
interface ViewConfigurationHost : Density {
    /**
     * Runs [block] with an [AwaitPointerEventScope] receiver and returns its result.
     */
    suspend fun <R> runInScope(block: BinaryFunction<AwaitPointerEventScope, Continuation<R>, Any?>): R

    /**
     * Exposed alongside the density conversions inherited from Density.
     */
    val viewConfiguration: ViewConfiguration
}
