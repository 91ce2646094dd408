/*
 * Gives the render node the effect target creates, or null when target is null.
 */
package unnamed

import android.graphics.RenderNode

object RenderEffectApplier {

    fun applyRenderEffect(renderNode: RenderNode, target: RenderEffectSource?) {
        renderNode.setRenderEffect(target?.createRenderEffect())
    }
}
