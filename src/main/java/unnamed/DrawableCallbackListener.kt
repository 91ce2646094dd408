package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

/**
 * A drawable's callback for a drawable that no view holds (drawn by a decoration): its animation
 * steps run on the main looper at their time; what a redraw means is the subclass's invalidateDrawable.
 */
abstract class DrawableCallbackListener : Drawable.Callback {
    private val handler = Handler(Looper.getMainLooper())

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        handler.postAtTime(what, who, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        handler.removeCallbacks(what, who)
    }
}
