/*
 * Supplies a CallFeedbackBrick; a Builder's build() produces the provider.
 */
package unnamed

import com.yandex.messaging.ui.calls.feedback.CallFeedbackBrick

interface FeedbackBrickProvider {
    interface Builder {
        fun build(): FeedbackBrickProvider
    }
    fun brick(): CallFeedbackBrick
}
