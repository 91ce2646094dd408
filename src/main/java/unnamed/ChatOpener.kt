package unnamed

import android.app.Activity
import com.yandex.messaging.action.MessagingAction

/**
 * Opens what a chat screen cannot show in place: the router hands it the call actions (confirm,
 * outgoing call, current call) with their source. SdkComponent hands out its factory.
 */
interface ChatOpener {

    fun openCall(activity: Activity, action: MessagingAction, source: ChatSource)

    interface Factory
}
