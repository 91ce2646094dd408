package unnamed

import android.graphics.Canvas
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * From Q on, the canvas's public Z switch stands for the hidden barriers that CanvasBarrierHelper
 * reaches by reflection on older versions: enabling is the reorder barrier, disabling the inorder one.
 */
@RequiresApi(Build.VERSION_CODES.Q)
object CanvasZApi29 {
    fun setZEnabled(canvas: Canvas, enable: Boolean) {
        if (enable) {
            canvas.enableZ()
        } else {
            canvas.disableZ()
        }
    }
}
