/*
 * Declares the dependencies type and the builder whose build() is handed to the plugin loader.
 */
package com.yandex.messaging.div

interface DivPluginDependencies {
    interface DivPluginDependenciesBuilder {
        fun build(): DivPluginDependencies
    }
}
