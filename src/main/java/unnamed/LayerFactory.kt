/*
 * Creates Compose graphics layers for an owner view group, choosing the implementation by API
 * level. On 29 and above the layer is keyed by the view's unique drawing id. Below 29 it is built
 * on the owner view, or, once that has failed, hosted in an empty child view that is added on
 * demand. Creating and releasing layers share one lock per instance. The fallback flag sits in the
 * companion, so one failure moves every instance to the child-view path.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayerImpl

private class LayerFactory(private val ownerView: ViewGroup) : GraphicsLayerProvider {

    private val lock = Any()

    private val componentCallbacks: ComponentCallbacks2? = null

    @RequiresApi(29)
    private object UniqueDrawingIdHelper {
        @RequiresApi(29)
        fun getUniqueDrawingId(view: View) = view.uniqueDrawingId
    }

    private var fallbackLayerView: LayerContainer? = null

    /**
     * Below API 29 no unique drawing id exists, so -1 is passed to the layer constructors instead.
     */
    private fun getUniqueDrawingId(view: View) =
        if (Build.VERSION.SDK_INT >= 29) UniqueDrawingIdHelper.getUniqueDrawingId(view) else -1L

    /**
     * Adds the empty child view on the first call and caches it, so the owner view gains at most
     * one such child per instance.
     */
    private fun ensureFallbackView(ownerView: ViewGroup): LayerContainer {
        var fallbackView = fallbackLayerView
        if (fallbackView == null) {
            val context = ownerView.context
            var _fallbackView = EmptyDrawView(context)
            ownerView.addView(_fallbackView)
            fallbackView = _fallbackView
            fallbackLayerView = fallbackView
        }

        return fallbackView!!
    }

    override val layer: GraphicsLayer
        get() = synchronized(lock) {
            val uniqueId = getUniqueDrawingId(ownerView)
            val impl: GraphicsLayerImpl = if (Build.VERSION.SDK_INT >= 29) {
                androidx.compose.ui.graphics.layer.c(uniqueId)
            } else if (fallbackAllowed) {
                // A failure here clears fallbackAllowed, so later calls skip this attempt and go
                // straight to the child view.
                try {
                    androidx.compose.ui.graphics.layer.b(ownerView, uniqueId)
                } catch (t: Throwable) {
                    fallbackAllowed = false
                    androidx.compose.ui.graphics.layer.d(ensureFallbackView(ownerView), uniqueId)
                }
            } else {
                androidx.compose.ui.graphics.layer.d(ensureFallbackView(ownerView), uniqueId)
            }
            GraphicsLayer(impl)
        }

    /**
     * Runs under the same lock as layer creation, so the two never interleave.
     */
    override fun setLayer(layer: GraphicsLayer) = synchronized(lock) { layer.H() }

    companion object {
        private var fallbackAllowed = true
    }
}
