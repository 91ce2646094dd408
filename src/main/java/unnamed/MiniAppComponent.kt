/*
 * Declares a component that exposes a scope and a provider of MiniAppBrick instances, assembled by
 * a builder that takes scope, container delegate and configuration.
 */
package unnamed

import com.yandex.messaging.miniapps.view.MiniAppBrick
import javax.inject.Provider as BrickProvider

interface MiniAppComponent {
    val scope: MiniAppComponentScope
    val brickProvider: BrickProvider<MiniAppBrick>

    interface Builder {
        fun setScope(miniAppScope: MiniAppScope): Builder
        fun setContainerDelegate(miniAppContainerDelegate: HeightAwareListener): Builder
        fun setConfiguration(miniAppConfiguration: MiniAppConfiguration): Builder

        fun build(): MiniAppComponent
    }
}
