package unnamed

import android.content.Context
import java.util.ServiceLoader

/**
 * The SDK's components for the app (SessionLogoutManager's `instance().logoutHandlerProvider(context)`): the logout
 * handler provider comes from the [LogoutHandlerProvider.Factory] the app ships, found once through [ServiceLoader].
 */
class ComponentFactory private constructor(private val logoutFactory: LogoutHandlerProvider.Factory?) {

    /** Fails when the app ships no factory: there is no logout handler to hand on to. */
    fun logoutHandlerProvider(context: Context): LogoutHandlerProvider =
        checkNotNull(logoutFactory) { "no LogoutHandlerProvider.Factory is registered" }.create(context)

    companion object {
        private val instance by lazy {
            ComponentFactory(
                ServiceLoader.load(LogoutHandlerProvider.Factory::class.java, LogoutHandlerProvider.Factory::class.java.classLoader)
                    .firstOrNull()
            )
        }

        @JvmStatic
        fun instance(): ComponentFactory = instance
    }
}
