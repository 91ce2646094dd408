/*
 * Implements debug settings as a no-op in which every setter ignores its argument and returns
 * Result.Success(Unit), so callers always see success while nothing is applied.
 */
package com.yandex.quark.contracts.internal.debug

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.errors.QuarkNativeError
import com.yandex.quark.utils.Result

@InternalApi
internal class NullDebugSettings : DebugSettings {
    override fun setExperiments(experiments: List<String>): Result<Unit, QuarkNativeError> = Result.Success(Unit)

    override fun setUniProxyUrl(url: String): Result<Unit, QuarkNativeError> = Result.Success(Unit)

    override fun setVinsUrl(url: String): Result<Unit, QuarkNativeError> = Result.Success(Unit)
}
