/*
 * Builds mini-app components by hand. The three setters store the scope, container delegate and
 * configuration, and build() captures them into a component whose brick provider makes a fresh
 * brick on each get(). Each brick gets its own JS interface, and a height listener registered on
 * that interface passes height changes to the container delegate.
 */
package com.yandex.messaging.profile

import android.app.Activity
import com.yandex.messaging.miniapps.js.MiniAppJsInterface
import com.yandex.messaging.miniapps.js.listeners.SetHeightListener
import com.yandex.messaging.miniapps.view.MiniAppBrick
import javax.inject.Provider
import unnamed.MessengerAnalytics
import unnamed.CoroutineScopeFactory
import unnamed.HeightAwareListener
import unnamed.MiniAppComponent
import unnamed.MiniAppComponentScope
import unnamed.MiniAppConfiguration
import unnamed.MiniAppJsEngine
import unnamed.MiniAppScope

/**
 * A mini-app's graph (MiniAppComponent.Builder), by hand: each brick it provides is a web view whose page talks through
 * its own [MiniAppJsInterface], with a [SetHeightListener] that hands the page's height to the container delegate and
 * answers the page in the brick's web view.
 */
internal class MiniAppGraph(
    private val activity: Activity,
    private val analytics: MessengerAnalytics,
    private val scopes: CoroutineScopeFactory,
) : MiniAppComponent.Builder {

    /**
     * The setters fill these lateinit fields and build() reads all three, so calling build()
     * before every setter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: MiniAppScope
    private lateinit var container: HeightAwareListener
    private lateinit var configuration: MiniAppConfiguration

    override fun setScope(miniAppScope: MiniAppScope) = apply { scope = miniAppScope }

    override fun setContainerDelegate(miniAppContainerDelegate: HeightAwareListener) = apply { container = miniAppContainerDelegate }

    override fun setConfiguration(miniAppConfiguration: MiniAppConfiguration) = apply { configuration = miniAppConfiguration }

    override fun build(): MiniAppComponent {
        // Copied into locals so the component and its provider capture these values: a setter
        // called after build() affects only components built later.
        val scope = scope
        val container = container
        val configuration = configuration
        return object : MiniAppComponent {
            override val scope = MiniAppComponentScope(scope)
            /**
             * Nothing is cached: each get() builds a new brick, JS interface and height listener.
             */
            override val brickProvider = Provider { brick(scope, container, configuration) }
        }
    }

    private fun brick(scope: MiniAppScope, container: HeightAwareListener, configuration: MiniAppConfiguration): MiniAppBrick {
        val jsInterface = MiniAppJsInterface(analytics, scopes)
        val brick = MiniAppBrick(activity, jsInterface)
        val setHeight = SetHeightListener(configuration.chatRequest, scope, brick, MiniAppJsEngine(), analytics)
        // Bound to the container captured at build time, not to whatever the field holds later.
        setHeight.heightCallback = container::onHeightChanged
        // The callback is set before the listener is added, so it is already in place when the
        // interface can first call the listener.
        jsInterface.addListener(setHeight)
        return brick
    }
}
