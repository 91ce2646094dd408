/*
 * Declares debug setters for an experiment list and for the UniProxy and Vins URLs, each reporting
 * success or a QuarkNativeError through Result.
 */
package com.yandex.quark.contracts.internal.debug

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.errors.QuarkNativeError
import com.yandex.quark.utils.Result

@InternalApi
interface DebugSettings {
    fun setExperiments(experiments: List<String>): Result<Unit, QuarkNativeError>

    fun setUniProxyUrl(url: String): Result<Unit, QuarkNativeError>

    fun setVinsUrl(url: String): Result<Unit, QuarkNativeError>
}
