package unnamed

import android.app.Activity
import android.view.View
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.BackendCompatibilityObservable
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.links.MessagingLinkParser
import com.yandex.messaging.ui.calls.CallConfirmBrick

/** The call confirmation activity's graph, built per profile: the link it opens with, its brick, the call's opener. */
interface CallConfirmActivityComponent {
    fun backendCompatibility(): BackendCompatibilityObservable

    fun linkParser(): MessagingLinkParser

    fun callConfirmBrickBuilder(): BrickComponent.Builder

    fun chatOpener(): ChatOpener

    /** The brick for one call: its chat and params. */
    interface BrickComponent {
        fun callConfirmBrick(): CallConfirmBrick

        interface Builder {
            fun chatRequest(chatRequest: ChatRequest): Builder
            fun callParams(callParams: CallParams): Builder
            fun build(): BrickComponent
        }
    }

    interface Builder {
        fun activity(activity: Activity): Builder
        fun rootView(rootView: View): Builder
        fun callConfirmCallback(callback: CallConfirmBrick.Callback): Builder
        fun build(): CallConfirmActivityComponent
    }
}
