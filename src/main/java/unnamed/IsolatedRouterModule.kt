package unnamed

import android.app.Activity
import com.yandex.messaging.isolated.IsolatedRouter

/**
 * Supplies navigation dependencies: options with singleTop off, a deferred-result host wrapping
 * the activity, and a given IsolatedRouter passed through as MessengerNavigator.
 */
object IsolatedRouterModule {

    fun provideOptions(): NavigationOptions {
        return NavigationOptions(singleTop = false)
    }

    /**
     * The same IsolatedRouter instance is provided again by provideIsolatedRouter.
     */
    fun provideRouter(router: IsolatedRouter): MessengerNavigator {
        return router
    }

    fun provideActivityHolder(activity: Activity) = DeferredResultActivityHost(activity)

    fun provideIsolatedRouter(isolatedRouter: IsolatedRouter): MessengerNavigator {
        return isolatedRouter
    }
}
