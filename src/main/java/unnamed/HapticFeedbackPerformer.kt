/*
 * Adapts Compose haptic feedback requests to the hosting View. Long press and text handle move map
 * to the matching platform constants, and any other type is ignored without feedback.
 */
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class HapticFeedbackPerformer(
    private val view: View
) : HapticFeedback {

    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        when {
            hapticFeedbackType == HapticFeedbackType.LongPress -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            hapticFeedbackType == HapticFeedbackType.TextHandleMove -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
