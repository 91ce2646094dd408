package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Measures the frame rate of a list while it scrolls: measuring starts when the list begins to
 * move and stops when it comes to rest, and each finished measurement with valid data is handed
 * to [onFrameRate].
 */
abstract class FrameRateTracker(context: Context) : RecyclerView.OnScrollListener() {
    private val meter = FrameRateMeter(context)

    abstract fun onFrameRate(result: FrameRate)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (meter.isStarted) {
                val result = meter.stop()
                meter.reset()
                if (result != null) onFrameRate(result)
            }
        } else if (!meter.isStarted) {
            meter.start()
        }
    }
}
