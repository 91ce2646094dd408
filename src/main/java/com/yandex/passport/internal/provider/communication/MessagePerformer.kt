package com.yandex.passport.internal.provider.communication

import android.os.Message

internal interface MessagePerformer<T: IPCCommand, V : HostResponse> {
    
    suspend fun perform(command: T): V

    suspend fun performMethod(command: T): Message {
        // Any failure from perform is returned as an error message, never thrown.
        return runCatching { perform(command) }.fold(
            onSuccess = { it.toMessage() },
            onFailure = { e -> with(HostResponse) { e.createErrorMessage() } }
        )
    }
}
