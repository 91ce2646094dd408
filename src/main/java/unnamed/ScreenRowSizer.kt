package unnamed

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.ceil
import kotlin.math.max

/**
 * Вычисляет минимальный размер ячейки сетки по высоте окна.
 */
class ScreenRowSizer {

    companion object {

        /**
         * Минимальная высота ячейки сетки.
         * Его применение позволяет наложить max, чтобы размер ячейки не стал слишком маленьким.
         */
        const val MIN_CELL_HEIGHT_DP = 25

    }

    /**
     * Volatile so a value written by updateMinCellSize on one thread is seen by readers on
     * another.
     */
    @Volatile
    private var minCellSize: Int = 0

    init {
        minCellSize = MIN_CELL_HEIGHT_DP
    }

    private fun getWindowHeight(context: Context): Float {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and above read maximumWindowMetrics. Older versions fall back to display metrics.
        val height: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.maximumWindowMetrics.bounds.height()
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
        return height.toFloat()
    }

    fun getMinCellSize() = minCellSize

    /**
     * Обновляет минимальный размер ячейки сетки по высоте окна.
     */
    fun updateMinCellSize(context: Context) {
        // Window height over 28 dp in pixels, rounded up, never below 25. For example, 2400 px at
        // 3x density is 2400 / 84 = 28.57, which gives 29.
        this.minCellSize = max(
            MIN_CELL_HEIGHT_DP,
            ceil(getWindowHeight(context) / DisplayUtils.dpToPxInt(28)).toInt()
        )
    }
}
