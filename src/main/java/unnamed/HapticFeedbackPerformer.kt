package unnamed

import android.view.HapticFeedbackConstants
import android.view.View

internal class HapticFeedbackPerformer(
    private val view: View
) : KW1 {

    /**
     * Types that match neither constant give no feedback.
     */
    override fun a(hapticFeedbackType: Int) {
        when {
            HapticTypes.matches(hapticFeedbackType, HapticTypes.Constants.firstType()) -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            HapticTypes.matches(hapticFeedbackType, HapticTypes.Constants.secondType()) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
