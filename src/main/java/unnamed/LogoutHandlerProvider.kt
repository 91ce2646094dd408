package unnamed

import android.content.Context
import com.yandex.messaging.techprofile.logout.LogoutHandler

/**
 * Supplies a LogoutHandler; instances come from Factory.create, which needs a Context.
 */
interface LogoutHandlerProvider {
    fun getLogoutHandler(): LogoutHandler

    /**
     * Factory of [LogoutHandlerProvider].
     */
    interface Factory {
        /**
         * Creates new instance of [LogoutHandlerProvider]
         *
         * @param context context to use for initialization
         */
        fun create(context: Context): LogoutHandlerProvider
    }
}
