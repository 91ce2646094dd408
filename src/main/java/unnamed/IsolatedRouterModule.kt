package unnamed

import android.app.Activity

object IsolatedRouterModule {

    fun provideOptions(): NavigationOptions {
        return NavigationOptions(singleTop = false)
    }

    /**
     * The same f instance is provided as both MessengerRouter and MessengerNavigator.
     */
    fun provideRouter(router: com.yandex.messaging.isolated.f): MessengerRouter {
        return router
    }

    fun provideActivityHolder(activity: Activity) = DeferredResultActivityHost(activity)

    fun provideIsolatedRouter(isolatedRouter: com.yandex.messaging.isolated.f): MessengerNavigator {
        return isolatedRouter
    }
}
