package unnamed

import android.view.ViewConfiguration
import androidx.annotation.RequiresApi

/**
 * The handwriting distances Android added in API 34, read apart so older devices never load them.
 */
@RequiresApi(34)
internal object ViewConfigurationApi34 {
    fun handwritingSlop(viewConfiguration: ViewConfiguration): Float =
        viewConfiguration.scaledHandwritingSlop.toFloat()

    fun handwritingGestureLineMargin(viewConfiguration: ViewConfiguration): Float =
        viewConfiguration.scaledHandwritingGestureLineMargin.toFloat()
}
