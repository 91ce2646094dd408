package unnamed

import android.graphics.RenderEffect

/**
 * A layer's render effect (API 31+): [createRenderEffect] makes the platform effect, and
 * [asAndroidRenderEffect] makes it once and hands the same one back afterwards. RenderEffectApplier
 * applies a fresh one to a node, CachedRenderEffectApplier (RenderNodeDelegate's) the kept one.
 */
abstract class RenderEffectSource {
    private var renderEffect: RenderEffect? = null

    abstract fun createRenderEffect(): RenderEffect

    fun asAndroidRenderEffect(): RenderEffect =
        renderEffect ?: createRenderEffect().also { renderEffect = it }
}
