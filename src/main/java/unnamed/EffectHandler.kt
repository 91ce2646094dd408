package unnamed

internal class EffectHandler(
    private val effect: Function1<EffectScope, EffectDisposable>
) : EffectObserver {
    private var disposable: EffectDisposable? = null
    override fun onRemembered() {
        disposable = effect(createScope())
    }

    override fun onAbandoned() {
        // Nothing to do here; the effect is only disposed in onForgotten.
    }

    override fun onForgotten() {
        // Cleared after dispose so that a second onForgotten does not dispose again.
        disposable?.dispose()
        disposable = null
    }
}
