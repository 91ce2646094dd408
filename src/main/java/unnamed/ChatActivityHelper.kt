/*
 * Exposes a FragmentActivity as a plain Activity and reads the ChatRequest from
 * CreateUserPollArgs.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.yandex.messaging.ChatRequest

internal object ChatActivityHelper {
    fun asActivity(activity: FragmentActivity): Activity = activity

    fun getChatRequest(arguments: CreateUserPollArgs): ChatRequest = arguments.chatRequest
}
