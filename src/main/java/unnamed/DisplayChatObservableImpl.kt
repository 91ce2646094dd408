package unnamed

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/**
 * The screens' [DisplayChatObservable]: a private chat shows its addressee (the user's name and
 * picture), another chat its own name; the avatar is loaded at the asked size (the name's initials
 * without a picture). Read again on each change of the chat or the user; heard on the main thread.
 */
class DisplayChatObservableImpl(
    private val context: Context,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val avatarLoader: MessengerAvatarLoader,
    dispatchers: CoroutineDispatchers,
) : DisplayChatObservable {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)

    override fun subscribe(
        chatRequest: ChatRequest,
        avatarSizeRes: Int,
        listener: (chatName: String?, avatar: android.graphics.drawable.Drawable?) -> Unit,
    ): Subscription? {
        val size = context.resources.getDimensionPixelSize(avatarSizeRes)
        val job = getChatInfoUseCase.execute(chatRequest)
            .flatMapLatest { info ->
                val addresseeId = info.addresseeId
                if (addresseeId != null) {
                    getUserInfoUseCase.getUserInfo(addresseeId, false)
                        .map { AvatarRequest.create(it.avatarUrl(), size, it.displayName, addresseeId) }
                } else {
                    flowOf(AvatarRequest.create(null, size, info.name.orEmpty(), info.chatId))
                }
            }
            .mapLatest { request ->
                request.name to BitmapDrawable(context.resources, avatarLoader.load(request).bitmap)
            }
            .onEach { (name, avatar) -> listener(name, avatar) }
            .launchIn(scope)
        return Subscription { job.cancel() }
    }
}
