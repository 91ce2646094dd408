/*
 * Hands a raw push payload to the cloud message processor of the user component, on the background
 * dispatcher.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.awaitUserComponent
import kotlinx.coroutines.withContext
import unnamed.ChatRequestConsumer
import unnamed.CoroutineDispatchers
import unnamed.RawPushData

internal class ProcessCloudMessageUseCase(
    private val userComponentHolder: UserComponentHolder,
    private val dispatchers: CoroutineDispatchers,
) : ChatRequestConsumer<RawPushData, Unit> {
    override suspend fun execute(params: RawPushData) {
        // execute does not return until the component has been obtained and process has been
        // called inside this block.
        withContext(dispatchers.backgroundDispatcher()) {
            val userComponent = userComponentHolder.awaitUserComponent()
            val notificationProcessor = userComponent.cloudMessageProcessor()
            notificationProcessor.process(params)
        }
    }
}
