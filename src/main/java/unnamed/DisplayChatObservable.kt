package unnamed

import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import com.yandex.messaging.ChatRequest

/**
 * A chat's name and avatar for the screens: [subscribe] tells the listener the chat's name and its
 * avatar at the size of [avatarSizeRes], and again on each change, until the subscription is
 * closed (null: nothing to close).
 */
interface DisplayChatObservable {
    fun subscribe(
        chatRequest: ChatRequest,
        @DimenRes avatarSizeRes: Int,
        listener: (chatName: String?, avatar: Drawable?) -> Unit,
    ): Subscription?
}
