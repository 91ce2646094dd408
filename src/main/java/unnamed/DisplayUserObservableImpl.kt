package unnamed

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.internal.avatar.AvatarRequest
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/**
 * The screens' [DisplayUserObservable]: the user's info as [GetUserInfoUseCase] reads it (stored, then
 * each change), with the avatar loaded at the asked size (the name's initials without a picture). The
 * listener hears on the main thread; a newer info cancels the avatar still loading for the older one.
 */
class DisplayUserObservableImpl(
    private val context: Context,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val avatarLoader: MessengerAvatarLoader,
    dispatchers: CoroutineDispatchers,
) : DisplayUserObservable {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)

    override fun subscribe(userId: String, avatarSizeRes: Int, listener: DisplayUserListener): Subscription {
        val size = context.resources.getDimensionPixelSize(avatarSizeRes)
        val job = getUserInfoUseCase.getUserInfo(userId, false)
            .mapLatest { info ->
                val avatar = avatarLoader.load(AvatarRequest.create(info.avatarUrl(), size, info.displayName, userId))
                DisplayUserData(info.displayName, BitmapDrawable(context.resources, avatar.bitmap))
            }
            .onEach { listener.onUserDataChanged(it) }
            .launchIn(scope)
        return Subscription { job.cancel() }
    }
}
