/*
 * A frame view for a GIF div element that wraps both drawing passes with the border drawer when
 * one is set, saving and restoring the canvas around each. draw sets isDrawing for its duration,
 * so the dispatchDraw that View.draw calls inside it skips a second border pass. A dispatchDraw
 * call on its own still gets the border. Size changes are forwarded to updateSize, and reset also
 * clears the stored GIF URI.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import com.yandex.div2.DivGifImage

open class DivGifImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DivFrameBase(context, attrs, defStyleAttr), DivBindable<DivGifImage> by DivContainerDelegate<DivGifImage>() {

    internal var gifUrl: Uri? = null

    init {
        cropToPadding = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!isDrawing) {
            val borderDrawer = divBorderDrawer
            if (borderDrawer != null) {
                // Restoring to saveCount in finally undoes any canvas state changes made between
                // the calls, even if drawing throws.
                val saveCount = canvas.save()
                try {
                    borderDrawer.j(canvas)
                    super.dispatchDraw(canvas)
                    borderDrawer.k(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
                return
            }
        }
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        // isDrawing is set before any drawing so that nested dispatchDraw calls take the plain
        // path.
        isDrawing = true
        val borderDrawer = divBorderDrawer
        if (borderDrawer != null) {
            val saveCount = canvas.save()
            try {
                borderDrawer.j(canvas)
                super.draw(canvas)
                borderDrawer.k(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        } else {
            super.draw(canvas)
        }

        isDrawing = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateSize(w, h)
    }

    override fun reset() {
        super.reset()
        gifUrl = null
    }
}
