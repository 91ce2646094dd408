/*
 * Adapts a disposable effect to RememberObserver. The effect runs when the object is remembered,
 * and the result it returns is stored and disposed when the object is forgotten.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver

internal class EffectHandler(
    private val effect: Function1<DisposableEffectScope, DisposableEffectResult>
) : RememberObserver {
    private var disposable: DisposableEffectResult? = null
    override fun onRemembered() {
        disposable = effect(createScope())
    }

    override fun onAbandoned() {
        // Nothing to do here; the effect is only disposed in onForgotten.
    }

    override fun onForgotten() {
        disposable?.dispose()
        // Clearing the field keeps a second onForgotten from disposing the same result twice.
        disposable = null
    }
}
