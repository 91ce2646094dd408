package com.yandex.quark.contracts.internal.fakes

import com.yandex.quark.alice.memory.AliceRemoteMemory
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

@InternalApi
abstract class FakeAliceRemoteMemory : AliceRemoteMemory {
    /**
     * Concrete subclass with no overrides, so the fake can be created without declaring a
     * subclass.
     */
    class Base : FakeAliceRemoteMemory()

    override suspend fun clear(): Result<Unit, QuarkError> = ok()

    override suspend fun disable(): Result<Unit, QuarkError> = ok()

    override suspend fun enable(): Result<Unit, QuarkError> = ok()

    override suspend fun isEnabled(): Result<Boolean, QuarkError> = ok(false)
}
