/*
 * Builds a messenger activity component for each profile the SDK emits and keeps the latest one.
 * forEachComponent collects profiles and binds each built component to the activity and the logout
 * listener. componentDeferred is completed by the first component and replaced for each later one,
 * so getCurrentComponent and awaitComponent see the newest. No component exists until
 * forEachComponent is collecting.
 */
package com.yandex.messaging.activity

import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import com.yandex.messaging.sdk.SdkComponentHolder
import unnamed.AuthListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessengerActivityComponentDispatcher(
    private val activity: MessengerActivity,
    private val logoutLauncher: AuthListener?,
) {
    /**
     * This starts uncompleted and is completed once. After that it is swapped for an already
     * completed deferred that holds the newest component.
     */
    private var componentDeferred: CompletableDeferred<MessengerComponent> = CompletableDeferred()

    private fun componentFlow(activity: MessengerActivity): Flow<MessengerComponent> {
        // SdkComponentHolder.initialize runs each time componentFlow is called, not when the flow
        // is collected.
        val flow = SdkComponentHolder
            .initialize(activity)
            .profileHolder
            .profileFlow()
        return object : Flow<MessengerComponent> {
            override suspend fun collect(collector: FlowCollector<MessengerComponent>) {
                flow.collect(
                    object : FlowCollector<ProfileComponent> {
                        override suspend fun emit(value: ProfileComponent) {
                            val component = value.getActivityBuilder()
                                .withActivity(activity)
                                .withLogoutLauncher(logoutLauncher)
                                .build()
                            if (componentDeferred.isActive) {
                                componentDeferred.complete(component)
                            } else {
                                componentDeferred = CompletableDeferred(component)
                            }
                            collector.emit(component)
                        }
                    }
                )
            }
        }
    }

    /** Runs [action] on each component, one for each profile the SDK holds, as they are built. */
    suspend fun forEachComponent(action: suspend (MessengerComponent) -> Unit) =
        componentFlow(activity).collect { action(it) }

    fun getCurrentComponent(): MessengerComponent? {
        // Returns null before the first component exists. Afterwards runBlocking only reads an
        // already completed value, so it does not wait.
        if (!componentDeferred.isCompleted) {
            return null
        } else {
            return runBlocking {
                componentDeferred.await()
            }
        }
    }

    /**
     * Suspends until the first component is built; later calls get whichever deferred is current.
     */
    suspend fun awaitComponent(): MessengerComponent {
        return componentDeferred.await()
    }
}
