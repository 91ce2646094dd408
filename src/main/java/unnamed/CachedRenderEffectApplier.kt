/*
 * Sets a RenderNode's render effect from an optional source; a null source passes null, which
 * clears the effect.
 */
package unnamed

import android.graphics.RenderNode

internal class CachedRenderEffectApplier private constructor() {

    companion object {
        fun applyEffect(renderNode: RenderNode, target: RenderEffectSource?) {
            renderNode.setRenderEffect(target?.asAndroidRenderEffect())
        }
    }
}
