package com.yandex.passport.internal.provider.communication

import android.os.Message
import kotlin.coroutines.cancellation.CancellationException

internal interface MessagePerformer<T: IPCCommand, V : HostResponse> {
    
    suspend fun perform(command: T): V

    suspend fun performMethod(command: T): Message {
        // Any failure from perform other than cancellation is returned as an error message.
        return runCatching { perform(command) }.fold(
            onSuccess = { it.toMessage() },
            onFailure = { e -> if (e is CancellationException) throw e; with(HostResponse) { e.createErrorMessage() } }
        )
    }
}
