/*
 * Builds the factories that make user carousel view holders. provideBuilder hands out a fresh
 * builder, and the caller sets a container and a delegate on it. build then captures both,
 * together with the provider's use cases, reporter, host, listener, configuration, status toggle
 * and scope factory. Every holder the built factory creates gets those same instances, so all
 * holders from one factory share one container and one delegate.
 */
package unnamed

import android.view.ViewGroup
import com.yandex.messaging.domain.statuses.GetDisplayUserStatusUseCase
import com.yandex.messaging.ui.usercarousel.GetCarouselItemDisplayDataUseCase
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import com.yandex.messaging.ui.usercarousel.UserCarouselReporter
import com.yandex.messaging.ui.usercarousel.adapter.UserCarouselViewHolder
import com.yandex.messaging.ui.usercarousel.adapter.UserCarouselViewHolderFactory
import com.yandex.messaging.user.GetUserOnlineStatusUseCase

/**
 * Gives the carousel's adapter a fresh holder builder for each card: the carousel's own parts
 * (reporter, host, listener, configuration) and the use cases are fixed here, the container and the
 * adapter's item listener are set on the builder.
 */
class UserCarouselViewHolderFactoryProvider(
    private val getCarouselItemDisplayDataUseCase: GetCarouselItemDisplayDataUseCase,
    private val getUserOnlineStatusUseCase: GetUserOnlineStatusUseCase,
    private val reporter: UserCarouselReporter,
    private val host: UserCarouselHost,
    private val listener: UserCarouselListener,
    private val configuration: UserCarouselConfig,
    private val getDisplayUserStatusUseCase: GetDisplayUserStatusUseCase,
    private val statusesToggle: LazyProvider<StatusesToggle>,
    private val coroutineScopes: CoroutineScopeFactory
) {

    /**
     * Each call creates a new anonymous builder with its own container and delegate slots, so
     * builders from separate calls do not share settings.
     */
    fun provideBuilder(): UserCarouselViewHolderFactory.Builder = object : UserCarouselViewHolderFactory.Builder {
        private var container: ViewGroup? = null
        private var delegate: BusinessItemListener? = null

        override fun setContainer(container: ViewGroup) = apply { this.container = container }

        override fun setDelegate(userCarouselViewHolderDelegate: BusinessItemListener) =
            apply { delegate = userCarouselViewHolderDelegate }

        override fun build(): UserCarouselViewHolderFactory {
            // Both setters must run before build: a missing container or delegate throws
            // IllegalStateException here. Setting either one twice keeps the last value.
            val container = checkNotNull(container)
            val delegate = checkNotNull(delegate)
            return object : UserCarouselViewHolderFactory {
                // container and delegate are read into locals at build time, so later calls on the
                // builder do not change holders made by this factory.
                override fun createViewHolder() = UserCarouselViewHolder(
                    getCarouselItemDisplayDataUseCase,
                    getUserOnlineStatusUseCase,
                    reporter,
                    host,
                    listener,
                    delegate,
                    configuration,
                    container,
                    getDisplayUserStatusUseCase,
                    statusesToggle,
                    coroutineScopes
                )
            }
        }
    }
}
