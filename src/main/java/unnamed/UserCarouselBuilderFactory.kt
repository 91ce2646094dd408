package unnamed

import android.view.ViewGroup
import com.yandex.messaging.ui.usercarousel.UserCarouselBrick
import com.yandex.messaging.ui.usercarousel.UserCarouselHost

/**
 * A user carousel made for one screen: its brick, on the container, listener, configuration and
 * host the screen gives to the builder.
 */
interface UserCarouselBuilderFactory {
    fun create(): UserCarouselBrick

    interface UserCarouselBuilder {
        fun setListener(listener: UserCarouselListener): UserCarouselBuilder

        fun setContainer(container: ViewGroup): UserCarouselBuilder

        fun setConfig(config: UserCarouselConfig): UserCarouselBuilder

        fun setHost(host: UserCarouselHost): UserCarouselBuilder

        fun build(): UserCarouselBuilderFactory
    }
}
