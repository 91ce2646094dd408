package unnamed

import com.yandex.messaging.ui.calls.feedback.CallFeedbackBrick

interface FeedbackBrickProvider {
    interface Builder {
        fun build(): FeedbackBrickProvider
    }
    /**
     * Nullable, so callers must handle the absence of a brick.
     */
    val brick: CallFeedbackBrick?
}
