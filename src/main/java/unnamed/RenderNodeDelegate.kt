/*
 * Implements LayerRenderNode for a Compose layer by wrapping an android.graphics.RenderNode. Most
 * properties and setters forward straight to the node. The compositing strategy is translated into
 * the node's compositing-layer and overlapping-rendering flags. Render effects reach the node only
 * on API 31 and above. Recording temporarily points the canvas holder's Android canvas at the
 * node's recording canvas while the draw block runs.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.RenderNode
import android.os.Build
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.AndroidComposeView

class RenderNodeDelegate(
    private val ownerView: AndroidComposeView
) : LayerRenderNode {
    /**
     * The effect source is remembered even on API levels where it is not applied to the node.
     */
    private var layerDelegate: RenderEffectSource? = null

    /**
     * Named "Compose"; android.graphics.RenderNode itself is available from API 29.
     */
    private val renderNode = RenderNode("Compose")

    private var blendMode = CompositingStrategy.Auto

    /**
     * Offscreen forces a compositing layer. ModulateAlpha uses no layer and declares no overlap,
     * so alpha applies to each draw operation. Any other strategy uses no forced layer and
     * declares overlap.
     */
    override fun setBlendMode(value: CompositingStrategy) {
        if (value == CompositingStrategy.Offscreen) {
            this.renderNode.setUseCompositingLayer(true, null)
            this.renderNode.setHasOverlappingRendering(true)
        } else if (value == CompositingStrategy.ModulateAlpha) {
            this.renderNode.setUseCompositingLayer(false, null)
            this.renderNode.setHasOverlappingRendering(false)
        } else {
            this.renderNode.setUseCompositingLayer(false, null)
            this.renderNode.setHasOverlappingRendering(true)
        }

        this.blendMode = value
    }

    override var alpha: Float
        get() = this.renderNode.alpha
        set(value) {
            this.renderNode.setAlpha(value)
        }

    override fun setAmbientShadowColor(value: Int) {
        this.renderNode.setAmbientShadowColor(value)
    }

    override val bottom: Int
        get() = this.renderNode.bottom

    override fun setCameraDistance(value: Float) {
        this.renderNode.setCameraDistance(value)
    }

    override var clipToBounds: Boolean
        get() = this.renderNode.clipToBounds
        set(value) {
            this.renderNode.setClipToBounds(value)
        }

    override var clipToOutline: Boolean
        get() = this.renderNode.clipToOutline
        set(value) {
            this.renderNode.setClipToOutline(value)
        }

    override var elevation: Float
        get() = this.renderNode.elevation
        set(value) {
            this.renderNode.setElevation(value)
        }

    override val hasDisplayList: Boolean
        get() = this.renderNode.hasDisplayList()

    override val height: Int
        get() = this.renderNode.height

    override val left: Int
        get() = this.renderNode.left

    override fun setRenderEffect(value: RenderEffectSource?) {
        this.layerDelegate = value
        
        // The effect is applied only from API 31, where RenderNode accepts render effects.
        if (Build.VERSION.SDK_INT >= 31) {
            CachedRenderEffectApplier.applyEffect(this.renderNode, value)
        }
    }

    override fun setOutline(outline: Outline?) {
        this.renderNode.setOutline(outline)
    }

    override fun setPivotX(value: Float) {
        this.renderNode.setPivotX(value)
    }

    override fun setPivotY(value: Float) {
        this.renderNode.setPivotY(value)
    }

    override val right: Int
        get() = this.renderNode.right

    override fun setRotationX(value: Float) {
        this.renderNode.setRotationX(value)
    }

    override fun setRotationY(value: Float) {
        this.renderNode.setRotationY(value)
    }

    override fun setRotationZ(value: Float) {
        this.renderNode.setRotationZ(value)
    }

    override fun setScaleX(value: Float) {
        this.renderNode.setScaleX(value)
    }

    override fun setScaleY(value: Float) {
        this.renderNode.setScaleY(value)
    }

    override fun setSpotShadowColor(value: Int) {
        this.renderNode.setSpotShadowColor(value)
    }

    override val top: Int
        get() = this.renderNode.top

    override fun setTranslationX(value: Float) {
        this.renderNode.setTranslationX(value)
    }

    override fun setTranslationY(value: Float) {
        this.renderNode.setTranslationY(value)
    }

    override val width: Int
        get() = this.renderNode.width

    /**
     * Returns the platform's result, which reports whether the position actually changed.
     */
    override fun setPosition(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        return this.renderNode.setPosition(left, top, right, bottom)
    }

    /**
     * Returns whether the platform value changed.
     */
    override fun setHasOverlappingRendering(hasOverlappingRendering: Boolean): Boolean {
        return this.renderNode.setHasOverlappingRendering(hasOverlappingRendering)
    }

    override fun getMatrix(matrix: Matrix) {
        this.renderNode.getMatrix(matrix)
    }

    override fun discardDisplayList() {
        this.renderNode.discardDisplayList()
    }

    override fun drawTo(canvas: Canvas) {
        canvas.drawRenderNode(this.renderNode)
    }

    override fun offsetLeftAndRight(offset: Int) {
        this.renderNode.offsetLeftAndRight(offset)
    }

    override fun offsetTopAndBottom(offset: Int) {
        this.renderNode.offsetTopAndBottom(offset)
    }

    override fun record(
        canvasHolder: LayerCanvasHolder,
        clipPath: Path?,
        drawBlock: (DrawCanvas) -> Unit
    ) {
        // beginRecording must be matched by endRecording below before the node can be drawn.
        val recordingCanvas = this.renderNode.beginRecording()
        // The holder's original inner canvas is kept so that it can be put back once recording
        // ends.
        val oldCanvas = canvasHolder.androidCanvas.internalCanvas
        canvasHolder.androidCanvas.internalCanvas = recordingCanvas
        val canvas = canvasHolder.androidCanvas
        // Save and restore happen only when a clip path is given, so the canvas save count stays
        // balanced.
        if (clipPath != null) {
            canvas.save()
            canvas.clipPath(clipPath)
        }
        drawBlock(canvas)
        if (clipPath != null) {
            canvas.restore()
        }
        // The holder's original canvas is put back before recording ends, so later draws through
        // the holder no longer target this node.
        canvasHolder.androidCanvas.internalCanvas = oldCanvas
        this.renderNode.endRecording()
    }
}
