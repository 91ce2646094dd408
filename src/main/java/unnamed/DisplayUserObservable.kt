package unnamed

import androidx.annotation.DimenRes

/**
 * A user's name and avatar for the screens: [subscribe] tells the listener the user's display data
 * with the avatar at the size of [avatarSizeRes], and again on each change, until the subscription
 * is closed.
 */
interface DisplayUserObservable {
    fun subscribe(userId: String, @DimenRes avatarSizeRes: Int, listener: DisplayUserListener): Subscription
}
