package com.yandex.quark.alice.memory

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result

/** What the assistant remembers about the user on its server, and whether it remembers at all. */
interface AliceRemoteMemory {
    suspend fun clear(): Result<Unit, QuarkError>
    suspend fun disable(): Result<Unit, QuarkError>
    suspend fun enable(): Result<Unit, QuarkError>
    suspend fun isEnabled(): Result<Boolean, QuarkError>
}
